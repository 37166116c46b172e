/*
 * Serves both as one menu entry (a label plus a drawable resource ID) and as the builder of the
 * entry list for the current login state. getAppFunction asks a UserSession whether the user is
 * logged in, then appends entries to the instance's own list and returns that list.
 */
package cn.galtalix.car.android.entity;

import android.content.Context;

import cn.galtalix.car.android.utils.UserSession;
import cn.mingruiyun.car.chuxing.R;

import java.util.ArrayList;

/**
 * App功能列表实体类
 */
public class AppFunctionEntity {
    private int Image;//用于显示资源的ID
    private String Name;//用于显示的文本

    public int getImage() {
        return Image;
    }

    public void setImage(int image) {
        Image = image;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public AppFunctionEntity(String name, int image) {
        super();
        this.Name = name;
        this.Image = image;
    }

    /**
     * The list is never cleared, so each getAppFunction call on the same instance appends another
     * full set; a second logged-in call turns seven entries into fourteen.
     */
    private ArrayList<AppFunctionEntity> mListLogin = new ArrayList<>();

    public AppFunctionEntity() {

    }

    public ArrayList<AppFunctionEntity> getAppFunction(Context context) {
        UserSession userSession = new UserSession(context);

        // When logged in, the list gets four account entries and then the three general ones,
        // seven in all; otherwise it gets only the three general ones.
        if (userSession.isLogin()){
            mListLogin.add(new AppFunctionEntity("我的余额", R.mipmap.a_icon_drawer_mybalance));
            mListLogin.add(new AppFunctionEntity("我的收藏", R.mipmap.a_icon_drawer_mycollection));
            mListLogin.add(new AppFunctionEntity("我的发票", R.mipmap.a_icon_drawer_invoice));
            mListLogin.add(new AppFunctionEntity("我的出行券", R.mipmap.a_icon_drawer_coupon));
        }
        mListLogin.add(new AppFunctionEntity("用车流程", R.mipmap.a_icon_drawer_process));
        mListLogin.add(new AppFunctionEntity("常见问题", R.mipmap.a_icon_drawer_question));
        mListLogin.add(new AppFunctionEntity("系统设置", R.mipmap.a_icon_drawer_setting));
        return mListLogin;
    }

}
