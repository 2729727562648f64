// Stand-in for the base of the build modes in sophisticated.building: counts the clicks.
package sophisticated.building.buildmode;

public abstract class BaseBuildMode {
    protected int clicks;
}
