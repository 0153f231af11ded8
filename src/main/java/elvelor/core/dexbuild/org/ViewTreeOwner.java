package elvelor.core.dexbuild.org;

public interface ViewTreeOwner {
}
