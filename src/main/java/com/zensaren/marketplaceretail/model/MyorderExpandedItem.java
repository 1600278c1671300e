/*
 * Holds one product line of an order as text: name, IDs, image path, quantity, unit, rate after
 * voucher discount, rating, and specification and modifier details. Every value is a String that
 * the plain setters and getters store and return as given, with no parsing, validation or
 * defaults, so unset fields stay null.
 */
package com.zensaren.marketplaceretail.model;

public class MyorderExpandedItem {
    /**
     * The fields have package access, so other classes in this package can read or assign them
     * directly without going through the setters.
     */
    String Specification;
    String Modifiers;
    String Unit;
    /**
     * Amounts such as EachRatePostVoucherDiscount and Quantity are kept as strings. Any arithmetic
     * on them needs a parse first, which fails on null or non-numeric text.
     */
    String EachRatePostVoucherDiscount;
    String Quantity;
    String ImagePath;
    String SalesReserveProductID;
    String ProductRating;
    String ProductName;
    String ProductID;
    String SpecificationValues;

    public String getSpecificationValues() {
        return SpecificationValues;
    }

    public void setSpecificationValues(String specificationValues) {
        SpecificationValues = specificationValues;
    }

    public String getSpecification() {
        return Specification;
    }

    public void setSpecification(String specification) {
        Specification = specification;
    }

    public String getModifiers() {
        return Modifiers;
    }

    public void setModifiers(String modifiers) {
        Modifiers = modifiers;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    public String getEachRatePostVoucherDiscount() {
        return EachRatePostVoucherDiscount;
    }

    public void setEachRatePostVoucherDiscount(String eachRatePostVoucherDiscount) {
        EachRatePostVoucherDiscount = eachRatePostVoucherDiscount;
    }

    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String quantity) {
        Quantity = quantity;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public String getSalesReserveProductID() {
        return SalesReserveProductID;
    }

    public void setSalesReserveProductID(String salesReserveProductID) {
        SalesReserveProductID = salesReserveProductID;
    }

    public String getProductRating() {
        return ProductRating;
    }

    public void setProductRating(String productRating) {
        ProductRating = productRating;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String productID) {
        ProductID = productID;
    }
}
