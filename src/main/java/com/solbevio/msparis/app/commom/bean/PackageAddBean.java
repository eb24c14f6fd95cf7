package com.solbevio.msparis.app.commom.bean;

/**
 * 加入衣袋 / 删除衣袋里的美衣（packageAdd / delete_plans）之后的衣袋，见 {@link DataBean}。
 */
public class PackageAddBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }
}
