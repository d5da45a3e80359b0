// Stands in for UNICORE's SecuredXFireClientFactory: a plain XFire proxy, whose https transport
// (commons-httpclient) takes key and trust material from the javax.net.ssl.* settings.
package eu.unicore.security.xfireutil.client;

import eu.unicore.security.util.client.IClientProperties;

import java.net.MalformedURLException;

import org.codehaus.xfire.client.XFireProxyFactory;
import org.codehaus.xfire.service.binding.ObjectServiceFactory;

public class SecuredXFireClientFactory {

   private ObjectServiceFactory factory;

   private IClientProperties properties;

   public SecuredXFireClientFactory(ObjectServiceFactory factory, IClientProperties properties) {
      this.factory = factory;
      this.properties = properties;
   }

   public Object createPlainWSProxy(Class iface, String url) throws MalformedURLException {
      if (properties.isSslEnabled() && !url.toLowerCase().startsWith("https:")) {
         throw new MalformedURLException("SSL is enabled, but the URL is not https: " + url);
      }
      return new XFireProxyFactory().create(factory.create(iface), url);
   }
}
