package net.solbeno.say.api.util;

/**
 * Lookups in the object graph must use these exact name strings.
 */
public class SolbenoApiConsts {
    //Names for several objectgraph name context values of services we use.
    public static final String NAME_CONFIGURATION_LOADER = "solbeno_configuration_loader";
}
