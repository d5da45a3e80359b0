/*
 * Holds a service URL and builds a CertificationAuthorityFacade proxy for it on the first
 * getService call, then caches it in the service field. The URL scheme picks the transport: an
 * "https:" URL goes through a secured factory with SSL turned on, and any other URL gets a plain
 * XFire proxy from a service model made from the interface.
 */
package pl.edu.sybeto.pnpca.ws.client;

import eu.unicore.security.util.client.IClientProperties;
import eu.unicore.security.util.client.SimpleClientPropertiesImpl;
import eu.unicore.security.xfireutil.client.SecuredXFireClientFactory;

import java.net.MalformedURLException;
import java.net.URL;

import org.codehaus.xfire.client.XFireProxyFactory;
import org.codehaus.xfire.service.Service;
import org.codehaus.xfire.service.binding.ObjectServiceFactory;

import pl.edu.sybeto.pnpca.ws.CertificationAuthorityFacade;

public class PnPCAClient {
	
	String url = null;
	
	CertificationAuthorityFacade service = null; 
	
	boolean protoReady = false;
	
	String myProtocol = "pnpcaaccesshttps";
	
	public static final String DEFAULT_SERVICE_ADDRESS = "services/CertificationAuthorityFacade";
	
	/**
	 * The URL is stored as given, so a bad one fails here with MalformedURLException rather than
	 * later in init.
	 */
	public PnPCAClient(String url) throws MalformedURLException {
		this.url = url;
		// used as a check of URL
		new URL(this.url);
	}
	
	public PnPCAClient(String host, int port, boolean secure) {
		String proto = secure ? "https" : "http";
		this.url = proto + "://" + host + ":" + port + "/" + DEFAULT_SERVICE_ADDRESS;
	}
	
	public String getUrl() {
	   return url;
	}
	
	
	/**
	 * Runs only while service is still null, so the transport chosen from the URL at first use is
	 * kept for the client's lifetime.
	 */
	private void init() throws MalformedURLException {
		System.out.println("Invoke url will be: " + url);
		
      if (isSecure()) {
         // default client settings with SSL switched on
         IClientProperties cnf = new SimpleClientPropertiesImpl() {

            @Override
            public boolean isSslEnabled() {
               return true;
            }
         };

         SecuredXFireClientFactory sFactory = 
            new SecuredXFireClientFactory(new ObjectServiceFactory(), cnf);

         service = (CertificationAuthorityFacade)sFactory.createPlainWSProxy(
            CertificationAuthorityFacade.class, url);
         
      } else {
      
   		XFireProxyFactory factory = new XFireProxyFactory();
   		Service serviceModel = new ObjectServiceFactory().create(CertificationAuthorityFacade.class);
   		
         service = (CertificationAuthorityFacade) factory.create(serviceModel, url);
      } 
		
	}
	
	/**
	 * Later calls return the same cached proxy without reading the URL again.
	 */
	public CertificationAuthorityFacade getService() throws MalformedURLException {
		if (service==null) {
			init();
		}
		return service;
	}
	
	private boolean isSecure() {
	
	   return url.toLowerCase().startsWith("https:");
	}
}
