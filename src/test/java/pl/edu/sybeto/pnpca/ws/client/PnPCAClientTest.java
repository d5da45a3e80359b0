/*
 * Starts the in-memory certification authority once and points the JSSE trust store at the
 * keystore it writes. It then builds a shared client proxy over plain http on port 8080. The tests
 * check that the example program prints certificate serial 1 at least twice, that a submitted CSR
 * is reported issued with a PEM certificate, and that an unknown serial raises a fault. All tests
 * share the static service and the authority's growing certificate map, so serial numbers depend
 * on how many requests ran before.
 */
package pl.edu.sybeto.pnpca.ws.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder;
import org.junit.BeforeClass;
import org.junit.Test;

import pl.edu.sybeto.pnpca.ws.CertificationAuthorityFacade;
import pl.edu.sybeto.pnpca.ws.CertificationAuthorityFault;
import pl.edu.sybeto.pnpca.ws.stub.StubCertificationAuthority;

public class PnPCAClientTest {

   static CertificationAuthorityFacade service;

   @BeforeClass
   public static void startAuthority() throws Exception {
      // These properties must be set before any SSL use, because the default JSSE context reads
      // them when it is first built.
      System.setProperty("javax.net.ssl.trustStore", StubCertificationAuthority.KEYSTORE);
      System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
      StubCertificationAuthority.main(null);
      service = new PnPCAClient("localhost", 8080, false).getService();
   }

   @Test
   public void exampleMainPrintsSerialOne() throws Exception {
      PrintStream console = System.out;
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      System.setOut(new PrintStream(out));
      ExampleMain.main(new String[] { "localhost", "8080" });
      ExampleMain.main(new String[0]);
      System.setOut(console);
      String serialOne = service.getCertificateBySerial("1");
      // The first index is smaller than the last only if serial 1's PEM text occurs at least twice
      // in the captured output.
      assertTrue(out.toString().indexOf(serialOne) < out.toString().lastIndexOf(serialOne));
   }

   @Test
   public void submittedRequestIsIssued() throws Exception {
      KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
      byte[] csr = new JcaPKCS10CertificationRequestBuilder(new X500Name("CN=own"), keys.getPublic())
         .build(new JcaContentSignerBuilder("SHA256withRSA").build(keys.getPrivate())).getEncoded();
      // The explicit subject DN replaces the CSR's own subject in the stub authority, and the
      // returned ID is the new serial number.
      String id = service.sumbmitCertificateRequest(csr, "test", "CN=asked", null);
      assertEquals("ISSUED", service.getRequestStatus(id));
      assertTrue(service.getCertificateForRequest(id).contains("CERTIFICATE"));
   }

   @Test(expected = CertificationAuthorityFault.class)
   public void unknownSerialIsAFault() throws Exception {
      // The stub numbers serials from 1 upward, so "9" stays unknown while fewer than nine
      // certificates have been issued.
      service.getCertificateBySerial("9");
   }
}
