package res;

import main.org.cocos2dx.javascript.R;

public final class ViewIds {
    public static final int btnCancel = R.id.btn_cancel;
    public static final int btnConfirm = R.id.btn_confirm;
}
