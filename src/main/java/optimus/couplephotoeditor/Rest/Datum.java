package optimus.couplephotoeditor.Rest;

/**
 * One promoted app: its name, the path of its icon on the icon host, and its link.
 */
public class Datum {
    private String appName;
    private String iconLink;
    private String uRL;

    public Datum(String appName, String iconLink, String uRL) {
        this.appName = appName;
        this.iconLink = iconLink;
        this.uRL = uRL;
    }

    public String getAppName() {
        return appName;
    }

    public String getIconLink() {
        return iconLink;
    }

    public String getURL() {
        return uRL;
    }
}
