package com.game.sdk;

//进入游戏提交玩家信息的标签
public class SubmitPlrTag {
    //创建角色类型
    public static final int CREATE_ROLE_TAG = 0;
    //登录游戏类型
    public static final int LOGIN_GAME_TAG = 1;
    //退出游戏类型
    public static final int EXIT_GAME_TAG = 2;
    //角色升级类型
    public static final int LEVEL_UP_TAG = 3;
    //支付购买类型
    public static final int PAY_TAG = 4;
    //选择服务器
    public static final int SELECT_SERVER = 5;
    //修改昵称
    public static final int CHANGE_NAME = 6;
    //通关
    public static final int PASS_ORDINARY = 7;
}
