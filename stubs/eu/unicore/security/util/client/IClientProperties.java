// Stands in for UNICORE's IClientProperties, with only the member PnPCAClient uses.
package eu.unicore.security.util.client;

public interface IClientProperties {
   public boolean isSslEnabled();
}
