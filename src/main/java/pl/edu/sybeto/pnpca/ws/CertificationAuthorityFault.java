/*
 * Checked exception that every CertificationAuthorityFacade operation declares; its constructors
 * only pass a message and/or cause through to Exception.
 */
package pl.edu.sybeto.pnpca.ws;

public class CertificationAuthorityFault extends Exception {

	public CertificationAuthorityFault() {
		super();
	}
	
	public CertificationAuthorityFault(String msg) {
		super(msg);
	}
	
	public CertificationAuthorityFault(Throwable t) {
		super(t);
	}
	
	public CertificationAuthorityFault(String message, Throwable cause) {
		super(message, cause);
	}
	
}
