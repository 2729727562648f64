// Stand-in for the base of the build modes in nl.requios.effortlessbuilding: counts the clicks.
package nl.requios.effortlessbuilding.buildmode;

public abstract class BaseBuildMode {
    protected int clicks;
}
