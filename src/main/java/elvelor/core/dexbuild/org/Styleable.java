package elvelor.core.dexbuild.org;

public final class Styleable {
    public static final int[] AppCompatSeekBar = R.styleable.AppCompatSeekBar;
    public static final int AppCompatSeekBar_tickMark = R.styleable.AppCompatSeekBar_tickMark;
    public static final int AppCompatSeekBar_tickMarkTint = R.styleable.AppCompatSeekBar_tickMarkTint;
    public static final int[] CircleProgressBar = R.styleable.CircleProgressBar;
    public static final int CircleProgressBar_strokeWidth = R.styleable.CircleProgressBar_strokeWidth;
    public static final int CircleProgressBar_progress = R.styleable.CircleProgressBar_progress;
    public static final int CircleProgressBar_color = R.styleable.CircleProgressBar_color;
    public static final int CircleProgressBar_min = R.styleable.CircleProgressBar_min;
    public static final int CircleProgressBar_max = R.styleable.CircleProgressBar_max;
    public static final int[] LinearInView = R.styleable.LinearInView;
    public static final int LinearInView_scaleMode = R.styleable.LinearInView_scaleMode;
    public static final int LinearInView_lineColor = R.styleable.LinearInView_lineColor;
    public static final int LinearInView_fillColor = R.styleable.LinearInView_fillColor;
    public static final int LinearInView_strokeWidth = R.styleable.LinearInView_strokeWidth;
    public static final int LinearInView_drawMode = R.styleable.LinearInView_drawMode;
    public static final int LinearInView_minValue = R.styleable.LinearInView_minValue;
    public static final int LinearInView_maxValue = R.styleable.LinearInView_maxValue;
    public static final int LinearInView_numberOfValues = R.styleable.LinearInView_numberOfValues;
    public static final int LinearInView_animationDuration = R.styleable.LinearInView_animationDuration;
}
