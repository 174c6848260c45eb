package io.fabric.sdk.android;

/**
 * Stand-in for the Fabric SDK's kit type (io.fabric.sdk.android:fabric), which no registry
 * serves: the base of the kits passed to Fabric.with.
 */
public abstract class Kit {
}
