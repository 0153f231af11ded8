package elvelor.core.dexbuild.org;

public final class ViewIds {
    public static final int toolbar = R.id.toolbar;
    public static final int statusText = R.id.statusText;
    public static final int domainInput = R.id.domainInput;
    public static final int dnsSpinner = R.id.dnsSpinner;
    public static final int lookupButton = R.id.lookupButton;
    public static final int domainInputLayout = R.id.domainInputLayout;
    public static final int accentBackground = R.id.accentBackground;
    public static final int dnsButton = R.id.dnsButton;
}
