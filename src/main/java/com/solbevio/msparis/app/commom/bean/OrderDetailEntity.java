/*
 * Holds one order line's product, pricing, rental and status values as a plain mutable object.
 * Every getter returns its field unchanged and every setter stores its argument with no checks, so
 * nulls and any int value pass straight through. No method reads or updates another field, so the
 * order of setter calls never matters. A few fields start with values other than the Java defaults
 * (comment, is_clothes, is_sale, order_no). Two fields, checked and comment, are public, so code
 * can change them without going through accessors.
 */
package com.solbevio.msparis.app.commom.bean;

public class OrderDetailEntity {
    /**
     * Nested tag object that stays null until setAfter_sale_status_tag is called, so readers must
     * handle a missing tag.
     */
    private TagEntity after_sale_status_tag;
    private int id;
    /**
     * Kept apart from split_order_item_id further down: the two fields have their own accessors,
     * and setting one never changes the other.
     */
    private int order_split_item_id;
    private int in_hand;
    private int product_dots;
    private int status;
    private String name;
    private String image;
    /**
     * Prices, dots and counts here are all plain ints, so any unit or scaling is decided by the
     * code that fills and reads them, not by this class.
     */
    private int price;
    private String specification_name;
    private String specification_key;
    private int product_max_rental_days;
    private int type;
    private String image_url;
    /**
     * Starts at -1 rather than 0 and has no getter or setter, so it is read and written directly;
     * a value of -1 is distinct from an assigned 0.
     */
    public int comment = -1;
    private int product_mode_id;
    private String specification;
    private String brand;
    private String product_spu;
    private String brand_name;

    /**
     * rent_new, renewed_rent and reserve_price, like rent_new_vip below, are independent ints with
     * no relation enforced between them; each starts at 0, so an unset price reads as 0.
     */
    private int rent_new;
    private int renewed_rent;
    private int reserve_price;

    /**
     * Starts at 1, and is_sale starts at true, so an object whose setters for these are never
     * called reports 1 and true rather than 0 and false.
     */
    private int is_clothes = 1;
    private boolean is_sale = true;
    private int can_buy;

    /**
     * consume_point and point_price also start at 0; no method converts between points and price.
     */
    private int consume_point;
    private int point_price;

    private int enabled;
    private int sale_price;
    private int market_price;
    private int split_order_item_id;

    private int rent_new_vip;

    /**
     * Starts as a non-empty placeholder string, so getOrder_no returns that text until setOrder_no
     * replaces it; it becomes null only if null is passed to the setter.
     */
    private String order_no = "加载中";
    private String title_order_no;
    private int product_type_id;
    private int is_second_hand;

    public TagEntity getAfter_sale_status_tag() {
        return after_sale_status_tag;
    }

    public void setAfter_sale_status_tag(TagEntity after_sale_status_tag) {
        this.after_sale_status_tag = after_sale_status_tag;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getTitle_order_no() {
        return title_order_no;
    }

    public void setTitle_order_no(String title_order_no) {
        this.title_order_no = title_order_no;
    }

    public int getProduct_type_id() {
        return product_type_id;
    }

    public void setProduct_type_id(int product_type_id) {
        this.product_type_id = product_type_id;
    }

    public int getRent_new_vip() {
        return rent_new_vip;
    }

    public void setRent_new_vip(int rent_new_vip) {
        this.rent_new_vip = rent_new_vip;
    }

    /**
     * Public and also exposed through isChecked and setChecked; both paths read and write the same
     * field, which starts false.
     */
    public boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSpecification_name() {
        return specification_name;
    }

    public void setSpecification_name(String specification_name) {
        this.specification_name = specification_name;
    }

    /**
     * The accessors for spu come before the field's declaration, which Java allows; spu is
     * separate from product_spu, and each has its own getter and setter.
     */
    public String getSpu() {
        return spu;
    }

    public void setSpu(String spu) {
        this.spu = spu;
    }

    private String spu;

    public int getRent_new() {
        return rent_new;
    }

    public void setRent_new(int rent_new) {
        this.rent_new = rent_new;
    }

    public int getReserve_price() {
        return reserve_price;
    }

    public void setReserve_price(int reserve_price) {
        this.reserve_price = reserve_price;
    }

    public boolean isIs_sale() {
        return is_sale;
    }

    public void setIs_sale(boolean is_sale) {
        this.is_sale = is_sale;
    }

    /**
     * is_clothes stays an int while is_sale is a boolean, so callers compare this flag against a
     * number but test is_sale directly.
     */
    public int getIs_clothes() {
        return is_clothes;
    }

    public void setIs_clothes(int is_clothes) {
        this.is_clothes = is_clothes;
    }

    public int getPoint_price() {
        return point_price;
    }

    public void setPoint_price(int point_price) {
        this.point_price = point_price;
    }

    public int getConsume_point() {
        return consume_point;
    }

    public void setConsume_point(int consume_point) {
        this.consume_point = consume_point;
    }

    public int getIs_second_hand() {
        return is_second_hand;
    }

    public void setIs_second_hand(int is_second_hand) {
        this.is_second_hand = is_second_hand;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public int getSale_price() {
        return sale_price;
    }

    public void setSale_price(int sale_price) {
        this.sale_price = sale_price;
    }

    public int getMarket_price() {
        return market_price;
    }

    public void setMarket_price(int market_price) {
        this.market_price = market_price;
    }

    /**
     * Reads split_order_item_id, not order_split_item_id; callers must use the getter that matches
     * the setter the value was stored through.
     */
    public int getSplit_order_item_id() {
        return split_order_item_id;
    }

    public void setSplit_order_item_id(int split_order_item_id) {
        this.split_order_item_id = split_order_item_id;
    }

    public int getOrder_split_item_id() {
        return order_split_item_id;
    }

    public void setOrder_split_item_id(int order_split_item_id) {
        this.order_split_item_id = order_split_item_id;
    }

    public int getIn_hand() {
        return in_hand;
    }

    public void setIn_hand(int in_hand) {
        this.in_hand = in_hand;
    }

    public String getSpecification_key() {
        return specification_key;
    }

    public void setSpecification_key(String specification_key) {
        this.specification_key = specification_key;
    }

    public int getCan_buy() {
        return can_buy;
    }

    public void setCan_buy(int can_buy) {
        this.can_buy = can_buy;
    }

    public int getRenewed_rent() {
        return renewed_rent;
    }

    public void setRenewed_rent(int renewed_rent) {
        this.renewed_rent = renewed_rent;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * image_url is a separate field from image; setting one leaves the other unchanged, and it may
     * still be null.
     */
    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public int getProduct_mode_id() {
        return product_mode_id;
    }

    public void setProduct_mode_id(int product_mode_id) {
        this.product_mode_id = product_mode_id;
    }

    public int getProduct_max_rental_days() {
        return product_max_rental_days;
    }

    public void setProduct_max_rental_days(int product_max_rental_days) {
        this.product_max_rental_days = product_max_rental_days;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getProduct_dots() {
        return product_dots;
    }

    public void setProduct_dots(int product_dots) {
        this.product_dots = product_dots;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * brand_name and brand are independent fields; neither getter falls back to the other when its
     * own value is null.
     */
    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getProduct_spu() {
        return product_spu;
    }

    public void setProduct_spu(String product_spu) {
        this.product_spu = product_spu;
    }


}
