package ir.dorravo.sdk.network.model;

/**
 * The attribution of this install: the ad, ad set, campaign and source it was acquired through.
 * Each value is null when unknown.
 */
public class AttributionModel {

    private String acquisitionAd;
    private String acquisitionAdSet;
    private String acquisitionCampaign;
    private String acquisitionSource;

    public String getAcquisitionAd() {
        return acquisitionAd;
    }

    public String getAcquisitionAdSet() {
        return acquisitionAdSet;
    }

    public String getAcquisitionCampaign() {
        return acquisitionCampaign;
    }

    public String getAcquisitionSource() {
        return acquisitionSource;
    }
}
