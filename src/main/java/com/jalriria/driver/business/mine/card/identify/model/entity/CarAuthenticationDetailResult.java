/*
 * Holds vehicle and driver authentication details as plain string properties with getters and
 * setters. No getter replaces null, so a field left unset stays null and callers must check before
 * use. Every value, including dates, weights and the trailer flag, is kept as a String with no
 * parsing or validation here.
 */
package com.jalriria.driver.business.mine.card.identify.model.entity;

//车辆认证详情实体
public class CarAuthenticationDetailResult {
    /**
     * Both dates are stored as raw strings, so their format is whatever the filling code supplies.
     */
    private String registerDate;
    private String certificationDate;
    private String loadWeight;
    private String truckNumber;
    private String color;
    private String carEffective;
    private String trailerNumber;
    private String capacity;//核载

    private String driverEffective;
    private String model;
    private String tonnage;
    private String truckLength;
    private String isTrailer;//是否有拖车
    private String driverLicense;
    private String drivingLicense;

    /**
     * Like every getter in this class, this returns the field unchanged, null included. That
     * differs from the request models, which map null to an empty string.
     */
    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public String getCertificationDate() {
        return certificationDate;
    }

    public void setCertificationDate(String certificationDate) {
        this.certificationDate = certificationDate;
    }

    public String getLoadWeight() {
        return loadWeight;
    }

    public void setLoadWeight(String loadWeight) {
        this.loadWeight = loadWeight;
    }

    public String getTruckNumber() {
        return truckNumber;
    }

    public void setTruckNumber(String truckNumber) {
        this.truckNumber = truckNumber;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getCarEffective() {
        return carEffective;
    }

    public void setCarEffective(String carEffective) {
        this.carEffective = carEffective;
    }

    public String getTrailerNumber() {
        return trailerNumber;
    }

    public void setTrailerNumber(String trailerNumber) {
        this.trailerNumber = trailerNumber;
    }

    /**
     * Capacity is stored as text and not converted to a number, so any arithmetic or comparison
     * needs parsing by the caller.
     */
    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getDriverEffective() {
        return driverEffective;
    }

    public void setDriverEffective(String driverEffective) {
        this.driverEffective = driverEffective;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getTonnage() {
        return tonnage;
    }

    public void setTonnage(String tonnage) {
        this.tonnage = tonnage;
    }

    public String getTruckLength() {
        return truckLength;
    }

    public void setTruckLength(String truckLength) {
        this.truckLength = truckLength;
    }

    /**
     * The trailer flag stays a string rather than a boolean, so checking for particular values is
     * left to the caller.
     */
    public String getIsTrailer() {
        return isTrailer;
    }

    public void setIsTrailer(String isTrailer) {
        this.isTrailer = isTrailer;
    }

    public String getDriverLicense() {
        return driverLicense;
    }

    public void setDriverLicense(String driverLicense) {
        this.driverLicense = driverLicense;
    }

    public String getDrivingLicense() {
        return drivingLicense;
    }

    public void setDrivingLicense(String drivingLicense) {
        this.drivingLicense = drivingLicense;
    }
}
