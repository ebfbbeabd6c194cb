package unnamed;

/** Switches the window's status and navigation bars between light and dark appearance. */
public abstract class SystemBarsController {
    public abstract void setLightNavigationBar(boolean light);

    public abstract void setLightStatusBar(boolean light);
}
