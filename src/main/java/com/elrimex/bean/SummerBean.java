package com.elrimex.bean;

/**
 * One entry of a brand or summer recommendation list: type 0 is a brand (goods_id holds the brand id), type 1 a goods.
 */
public class SummerBean {

    private int type;
    private String goods_id;
    private String img;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
