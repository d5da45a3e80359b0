// Stands in for UNICORE's SimpleClientPropertiesImpl, SSL off.
package eu.unicore.security.util.client;

public class SimpleClientPropertiesImpl implements IClientProperties {
   public boolean isSslEnabled() {
      return false;
   }
}
