// Stands in for UNICORE's SecuredXFireClientFactory: a plain XFire proxy; https trusts javax.net.ssl.*
package eu.unicore.security.xfireutil.client;

import eu.unicore.security.util.client.IClientProperties;

import java.net.MalformedURLException;

import org.codehaus.xfire.client.XFireProxyFactory;
import org.codehaus.xfire.service.binding.ObjectServiceFactory;

public class SecuredXFireClientFactory {

   private ObjectServiceFactory factory;

   /**
    * The properties argument is ignored here, while UNICORE's factory configures SSL from it.
    */
   public SecuredXFireClientFactory(ObjectServiceFactory factory, IClientProperties properties) {
      this.factory = factory;
   }

   public Object createPlainWSProxy(Class iface, String url) throws MalformedURLException {
      return new XFireProxyFactory().create(factory.create(iface), url);
   }
}
