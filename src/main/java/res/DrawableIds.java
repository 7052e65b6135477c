package res;

import main.org.cocos2dx.javascript.R;

public final class DrawableIds {
    public static final int splashBg = R.drawable.splash_bg;
}
