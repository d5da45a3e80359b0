// Stands in for UNICORE's SimpleClientPropertiesImpl: default settings, SSL off.
package eu.unicore.security.util.client;

public class SimpleClientPropertiesImpl implements IClientProperties {
   public boolean isSslEnabled() {
      return false;
   }
}
