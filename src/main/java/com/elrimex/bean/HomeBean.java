/*
 * Holds one home-page section with its id, name, icon and logo, and a list of Goods cells. Each
 * cell has its own id, name, price as text and Photo. Goods is a static nested class, so a cell
 * can be built without an enclosing section.
 */
package com.elrimex.bean;

import java.util.List;

/** One home/data section: its id (a category id), name, icon, large logo and goods. */
public class HomeBean {
    private String id;
    private String name;
    private String icon;
    private String logo;
    /**
     * Stays null when never set, so code drawing the section must treat null as no goods.
     */
    private List<Goods> goods;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public List<Goods> getGoods() {
        return goods;
    }

    public void setGoods(List<Goods> goods) {
        this.goods = goods;
    }

    /** A goods cell of a section. */
    public static class Goods {
        private String id;
        private String name;
        /**
         * The price is kept as text and shown as it comes; parse it before adding prices together.
         */
        private String shop_price;
        private Photo img;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getShop_price() {
            return shop_price;
        }

        public void setShop_price(String shop_price) {
            this.shop_price = shop_price;
        }

        public Photo getImg() {
            return img;
        }

        public void setImg(Photo img) {
            this.img = img;
        }
    }
}
