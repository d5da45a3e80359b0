// Stands in for the remote certification authority: an in-memory CA on http 8080 and https 8443.
package pl.edu.sybeto.pnpca.ws.stub;

import java.io.FileOutputStream;
import java.io.StringWriter;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.openssl.jcajce.JcaPEMWriter;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequest;
import org.codehaus.xfire.XFireFactory;
import org.codehaus.xfire.service.Service;
import org.codehaus.xfire.service.binding.ObjectServiceFactory;
import org.codehaus.xfire.service.invoker.BeanInvoker;
import org.codehaus.xfire.transport.http.XFireServlet;
import org.mortbay.jetty.Server;
import org.mortbay.jetty.security.SslSocketConnector;
import org.mortbay.jetty.servlet.Context;

import pl.edu.sybeto.pnpca.ws.CertificationAuthorityFacade;
import pl.edu.sybeto.pnpca.ws.CertificationAuthorityFault;

public class StubCertificationAuthority implements CertificationAuthorityFacade {

   public static final String KEYSTORE = "target/stub-ca.p12";

   private static final X500Name CA = new X500Name("CN=localhost");

   private Map<String, String> certificates = new HashMap<>();

   private KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();

   public StubCertificationAuthority() throws Exception {
      KeyStore store = KeyStore.getInstance("PKCS12");
      store.load(null, null);
      store.setKeyEntry("ca", keys.getPrivate(), "changeit".toCharArray(),
         new X509Certificate[] { issue(CA, keys.getPublic()) });
      try (FileOutputStream out = new FileOutputStream(KEYSTORE)) {
         store.store(out, "changeit".toCharArray());
      }
   }

   private synchronized X509Certificate issue(X500Name subject, PublicKey key) throws Exception {
      BigInteger serial = BigInteger.valueOf(certificates.size() + 1);
      X509Certificate certificate = new JcaX509CertificateConverter().getCertificate(
         new JcaX509v3CertificateBuilder(CA, serial, new Date(), new Date(4000000000000L), subject, key)
         .build(new JcaContentSignerBuilder("SHA256withRSA").build(keys.getPrivate())));
      StringWriter pem = new StringWriter();
      try (JcaPEMWriter writer = new JcaPEMWriter(pem)) {
         writer.writeObject(certificate);
      }
      certificates.put(serial.toString(), pem.toString());
      return certificate;
   }

   public String sumbmitCertificateRequest(byte[] csrBytes, String remoteSystemName,
         String subjectDN, String comments) throws CertificationAuthorityFault {
      try {
         JcaPKCS10CertificationRequest csr = new JcaPKCS10CertificationRequest(csrBytes);
         X500Name subject = subjectDN == null ? csr.getSubject() : new X500Name(subjectDN);
         return issue(subject, csr.getPublicKey()).getSerialNumber().toString();
      } catch (Exception e) {
         throw new CertificationAuthorityFault("Bad certificate request: " + e);
      }
   }

   public String getRequestStatus(String requestID) throws CertificationAuthorityFault {
      getCertificateBySerial(requestID);
      return "ISSUED";
   }

   public String getCertificateForRequest(String requestID) throws CertificationAuthorityFault {
      return getCertificateBySerial(requestID);
   }

   public synchronized String getCertificateBySerial(String serial) throws CertificationAuthorityFault {
      if (!certificates.containsKey(serial)) {
         throw new CertificationAuthorityFault("Unknown certificate: " + serial);
      }
      return certificates.get(serial);
   }

   public static void main(String[] args) throws Exception {
      Service service = new ObjectServiceFactory().create(CertificationAuthorityFacade.class);
      service.setInvoker(new BeanInvoker(new StubCertificationAuthority()));
      XFireFactory.newInstance().getXFire().getServiceRegistry().register(service);

      Server server = new Server(8080);
      SslSocketConnector https = new SslSocketConnector();
      https.setPort(8443);
      https.setKeystore(KEYSTORE);
      https.setPassword("changeit");
      https.setKeyPassword("changeit");
      server.addConnector(https);
      new Context(server, "/").addServlet(XFireServlet.class, "/services/*");
      server.start();
   }
}
