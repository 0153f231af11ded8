package elvelor.core.dexbuild.org;

// ConfigDialog's name for StringCodec.
public class TextCodec extends StringCodec {
}
