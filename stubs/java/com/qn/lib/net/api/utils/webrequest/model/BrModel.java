// Replacement for the maker's network library (not served by any registry): goods data of a barcode lookup.
package com.qn.lib.net.api.utils.webrequest.model;

import java.io.Serializable;

public class BrModel implements Serializable {
    private String barcode, brand, goodsName, price, standard, supplier;

    public String getBarcode() { return barcode; }
    public void setBarcode(String barcode) { this.barcode = barcode; }
    public String getBrand() { return brand; }
    public void setBrand(String brand) { this.brand = brand; }
    public String getGoodsName() { return goodsName; }
    public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getStandard() { return standard; }
    public void setStandard(String standard) { this.standard = standard; }
    public String getSupplier() { return supplier; }
    public void setSupplier(String supplier) { this.supplier = supplier; }
}
