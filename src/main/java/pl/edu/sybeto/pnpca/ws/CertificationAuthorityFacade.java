/*
 * Declares the remote certificate-authority operations that PnPCAClient builds a proxy for:
 * submitting a signing request, checking its status, and fetching certificates by request ID or
 * serial number, each able to throw CertificationAuthorityFault.
 */
package pl.edu.sybeto.pnpca.ws;

public interface CertificationAuthorityFacade {
   public String sumbmitCertificateRequest(byte[] csrBytes, String remoteSystemName, 
      String subjectDN,                                       
      String comments) throws CertificationAuthorityFault;
   
   public String getRequestStatus(String requestID) throws CertificationAuthorityFault;
   
   public String getCertificateForRequest(String requestID) throws CertificationAuthorityFault;
   
   public String getCertificateBySerial(String serialNumber) throws CertificationAuthorityFault;
   
   
}
