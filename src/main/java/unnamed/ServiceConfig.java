package unnamed;

/**
 * Settings of the app's middleware: the app name and version it reports.
 */
public class ServiceConfig {
    public String appName = "WRITE_APP_T";
}
