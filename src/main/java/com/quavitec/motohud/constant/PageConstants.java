/*
 * Integer codes for pages, list items, navigation settings, main functions and ride views, plus
 * small name, status, start and jump codes. Each large group has its own decimal range, so those
 * groups never collide: pages from 1001, main functions from 2001, navigation settings from 3001,
 * list items from 4001 and ride views from 5001.
 */
package com.quavitec.motohud.constant;

public class PageConstants {

    public static final int START_CODE_WIFI = 0x01;

    /**
     * The name kinds, status values and the start and jump codes all reuse 0x00 to 0x02, so such a
     * value only means something beside the group it is checked against.
     */
    public static final int NAME_NORMAL = 0x00;
    public static final int NAME_HOST = 0x01;//主机名称统一
    public static final int NAME_CMD = 0x02;//指令
    public static final int NAME_TEAM = 0x03;

    public static final int STATUE_DEFAULT = 0x00;
    public static final int STATUE_SELECT = 0x01;
    public static final int STATUE_CONNECT = 0x02;

    public static final int JUMP_MAP = 0x01;

    //-----------------------------列表项---------------------------------------------------------
    public static final int ITEM_SPEED = 0xFA1;//速度表盘显示选择
    public static final int ITEM_DISPLAY = 0xFA2;//显示设置
    public static final int ITEM_TEAM_SETTING = 0xFA3;//组队设置
    public static final int ITEM_INTERCOM_RECODER = 0xFA4;//对讲记录
    public static final int ITEM_CHIOCE = 0xFA5;//上部分，下部分
    public static final int ITEM_ALBUME_LIST = 0xFA6;//相册
    public static final int ITEM_LED_CTRL = 0xFA7;//头盔灯控制

    /**
     * 0xBB9 is 3001, so these seven codes run from 3001 to 3007.
     */
    public static final int SETTING_NAVIGATE_SETTING = 0xBB9;//navi配置
    public static final int SETTING_NAVIGATE_MAP = 0xBBA;//地图配色
    public static final int SETTING_NAVIGATE_COLLECT = 0xBBB;//收藏点
    public static final int SETTING_NAVIGATE_VOICE = 0xBBC;//语音提示
    public static final int SETTING_NAVIGATE_STRATEGY = 0xBBD;//路径策略
    public static final int SETTING_NAVIGATE_CAR = 0xBBE;//车辆信息
    public static final int SETTING_NAVIGATE_VIEW= 0xBBF;//实景导航

    /**
     * 0x7D1 is 2001, and the main functions run from 2001 to 2006 with no gaps.
     */
    public static final int MAIN_FUNCTION_NAVIGATE = 0x7D1;

    public static final int MAIN_FUNCTION_RIDE = 0x7D2;
    public static final int MAIN_FUNCTION_ALBUME = 0x7D3;
    public static final int MAIN_FUNCTION_LIVE = 0x7D4;
    public static final int MAIN_FUNCTION_TEAM = 0x7D5;
    public static final int MAIN_FUNCTION_SETTING = 0x7D6;

    /**
     * 0x1389 is 5001, which gives the ride views 5001 to 5003.
     */
    public static final int RIDE_LOCUS = 0x1389;//行车轨迹
    public static final int RIDE_ITEM = 0x138A;//行车轨迹详情
    public static final int RIDE_STATICS = 0x138B;//骑行统计

    //---------------页面------------------------------------------
    public static final int PAGE_MY_MOTO = 0x3E9;//我的战车
    public static final int PAGE_HELP = 0x3EA;//帮助中心
    public static final int PAGE_ONLINE = 0x3EB;

    /**
     * 0x3EC is 1004, which continues the page run that starts at 1001 above.
     */
    public static final int PAGE_SETTING = 0x3EC;
    public static final int PAGE_CON_WIFI = 0x3ED;
    public static final int PAGE_HOST = 0x3EE;
    public static final int PAGE_WIFI = 0x3EF;
    public static final int PAGE_CONTROLLER = 0x3F0;
    public static final int PAGE_SETTING_HOST = 0x3F1;
    public static final int PAGE_SETTING_COM = 0x3F2;

    public static final int PAGE_CAR_SETTING = 0x3F3;
    public static final int PAGE_CAR_INTERCOM = 0x3F4;
    public static final int PAGE_ABOUT = 0x3F5;

    public static final int PAGE_INTERCOM = 0x3F6;

    public static final int PAGE_ACCOUNT_SETTING = 0x3F7;
    public static final int PAGE_CACHE = 0x3F8;
    public static final int PAGE_UPDATE_PHONE = 0x3F9;
    public static final int PAGE_UPDATE_PWD = 0x3FA;
    public static final int PAGE_UPDATE_NAME = 0x3FB;
    /**
     * PAGE_UPDATE_LOCATION and PAGE_UPDATE_TEAMNAME, like PAGE_WECHAT_BIND and PAGE_UPDATE_EMAIL,
     * are declared out of value order. Even so, each code from 0x3E9 to 0x3FF (1001 to 1023) is
     * used exactly once.
     */
    public static final int PAGE_UPDATE_LOCATION = 0x3FD;
    public static final int PAGE_UPDATE_TEAMNAME = 0x3FC;
    public static final int PAGE_UPDATE_EMAIL = 0x3FF;
    public static final int PAGE_WECHAT_BIND = 0x3FE;


}
