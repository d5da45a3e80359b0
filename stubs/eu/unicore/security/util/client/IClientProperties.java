// Stands in for UNICORE's IClientProperties.
package eu.unicore.security.util.client;

public interface IClientProperties {
   public boolean isSslEnabled();
}
