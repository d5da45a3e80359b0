/*
 * Command-line demo that chooses the service address from its arguments, gets a proxy through
 * PnPCAClient and prints the certificate returned for serial "1".
 */
package pl.edu.sybeto.pnpca.ws.client;

import org.apache.log4j.PropertyConfigurator;

import pl.edu.sybeto.pnpca.ws.CertificationAuthorityFacade;

public class ExampleMain {

   public static void main(String[] args) throws Exception {
      
      PnPCAClient client = null;
      
      PropertyConfigurator.configure(ExampleMain.class.getResource("/myconf/log4j.properties"));
      
      // Two arguments give host and port and always build a plain http URL, one argument is a full
      // URL, and none falls back to a local https address, which takes the SSL path.
      if ( args.length == 2) {
         String host = args[0];
         // A non-numeric port makes parseInt throw NumberFormatException before any client exists.
         int port = Integer.parseInt(args[1]);
         
         client = new PnPCAClient(host, port, false);
      } else
         if (args.length == 1)
            client = new PnPCAClient(args[0]);
         else
            client = new PnPCAClient("https://localhost:8443/services/CertificationAuthorityFacade");
      
      System.out.println("Will connect to: " + client.getUrl());
      
      
      CertificationAuthorityFacade service = client.getService();
      
      String certificate = service.getCertificateBySerial("1");
      
      System.out.println("Got certificate:");
      
      System.out.println(certificate);
      
   }
}
