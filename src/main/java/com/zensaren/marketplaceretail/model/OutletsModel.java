/*
 * Collects an outlet listing response. Jackson fills five lists from the keys OutletList,
 * PopularProductList, TrendingOutletsList, DishType and OfferAndSchemesList, and skips any other
 * key. A list stays null when its key is absent from the JSON, so a caller iterating one must
 * handle null.
 */
package com.zensaren.marketplaceretail.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.zensaren.marketplaceretail.model.networkModel.CuisinesTypeListModel;
import com.zensaren.marketplaceretail.model.networkModel.PopularOutletListModel;
import com.zensaren.marketplaceretail.model.networkModel.TrendingOutletsListModel;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OutletsModel {

    @JsonProperty("OutletList")
    ArrayList<OutletListModel> outletListModels;

    /**
     * Bound to the JSON key PopularProductList, not to a key matching the field name, so changing
     * the annotation changes which part of the response lands here.
     */
    @JsonProperty("PopularProductList")
    ArrayList<PopularOutletListModel> popularOutletListModels;

    @JsonProperty("TrendingOutletsList")
    ArrayList<TrendingOutletsListModel> trendingOutletsListModels;

    /**
     * The cuisine type list arrives under the key DishType.
     */
    @JsonProperty("DishType")
    ArrayList<CuisinesTypeListModel> cuisinesTypeListModels;

    public void setOutletListModels(ArrayList<OutletListModel> outletListModels) {
        this.outletListModels = outletListModels;
    }

    public void setPopularOutletListModels(ArrayList<PopularOutletListModel> popularOutletListModels) {
        this.popularOutletListModels = popularOutletListModels;
    }

    public void setTrendingOutletsListModels(ArrayList<TrendingOutletsListModel> trendingOutletsListModels) {
        this.trendingOutletsListModels = trendingOutletsListModels;
    }

    public void setCuisinesTypeListModels(ArrayList<CuisinesTypeListModel> cuisinesTypeListModels) {
        this.cuisinesTypeListModels = cuisinesTypeListModels;
    }

    public List<OfferAndSchemeModel> getOfferAndSchemeModels() {
        return offerAndSchemeModels;
    }

    public void setOfferAndSchemeModels(List<OfferAndSchemeModel> offerAndSchemeModels) {
        this.offerAndSchemeModels = offerAndSchemeModels;
    }

    /**
     * Declared as List rather than ArrayList, so Jackson chooses its default list implementation
     * for this one, while the other four are always ArrayList.
     */
    @JsonProperty("OfferAndSchemesList")
    List<OfferAndSchemeModel> offerAndSchemeModels;


    /**
     * Returns the stored list itself, so changes made through it affect this model.
     */
    public ArrayList<OutletListModel> getOutletListModels() {
        return outletListModels;
    }


    public ArrayList<PopularOutletListModel> getPopularOutletListModels() {
        return popularOutletListModels;
    }

    public ArrayList<TrendingOutletsListModel> getTrendingOutletsListModels() {
        return trendingOutletsListModels;
    }

    public ArrayList<CuisinesTypeListModel> getCuisinesTypeListModels() {
        return cuisinesTypeListModels;
    }

    /**
     * Explicit no-argument constructor that Jackson uses to create the empty container before
     * filling the lists.
     */
    public @JsonCreator
    OutletsModel() {
    }
}
