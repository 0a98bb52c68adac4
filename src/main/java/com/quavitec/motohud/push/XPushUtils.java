/*
 * Holds string keys for a push alias and tags, and integer sequence codes labelling alias and tag
 * set, get, delete, clear and remove operations.
 */
package com.quavitec.motohud.push;

public class XPushUtils {

    // 推送别名和标签
    public static final String PUSH_ALIAS = "push_alias";// 别名
    public static final String PUSH_TAGS  = "push_tags";// 标签

    public static final int SEQUENCE_ALIAS_SET = 1000;//设置别名
    public static final int SEQUENCE_TAGS_SET = 1020;//设置标签
    public static final int SEQUENCE_ALIAS_DELETE = 99;//删除别名
    public static final int SEQUENCE_TAGS_CLEAR = 1021;//清除所有tag
    public static final int SEQUENCE_ALIAS_GET = 1010;//获取别名
    public static final int SEQUENCE_TAGS_REMOVE = 1021;//删除标签
}
