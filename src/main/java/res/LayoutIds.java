package res;

import main.org.cocos2dx.javascript.R;

public final class LayoutIds {
    public static final int dialogExit = R.layout.dialog_exit;
}
