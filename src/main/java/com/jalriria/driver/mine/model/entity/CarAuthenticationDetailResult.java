/*
 * Holds a vehicle certification's details as plain string fields, each with one getter and one
 * setter that pass the value through unchanged. Weights, lengths, dates and yes/no flags all stay
 * text, so any parsing, unit handling or display formatting is left to the code that reads them.
 */
package com.jalriria.driver.mine.model.entity;

/**
 * 车辆认证信息详情
 */
public class CarAuthenticationDetailResult {

    /**
     * Registration and certification dates are stored in whatever text form they arrive in;
     * nothing here parses or checks them.
     */
    private String registerDate;
    private String certificationDate;
    /**
     * Load weight, capacity and tonnage are three separate text fields, and no rule here ties them
     * together.
     */
    private String loadWeight;
    /**
     * 车牌号
     */
    private String truckNumber;
    /**
     * 车身颜色
     */
    private String color;
    /**
     * 车辆有效证
     */
    private String carEffective;
    /**
     * 挂车牌照号
     */
    private String trailerNumber;
    /**
     * 容量
     */
    private String capacity;
    /**
     * 驾驶证有效
     */
    private String driverEffective;
    /**
     * 车型
     */
    private String model;
    /**
     * 吨位
     */
    private String tonnage;
    /**
     * 车长
     */
    private String truckLength;
    /**
     * 是否挂车
     */
    private String isTrailer;
    /**
     * 驾驶证附件
     */
    private String driverLicense;
    /**
     * 行驶证附件
     */
    private String drivingLicense;

    /**
     * No getter in this class substitutes a default, so a field that was never set reads as null,
     * unlike the request classes that return an empty string.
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
     * The trailer flag stays a string, so callers compare its value themselves rather than reading
     * a boolean.
     */
    public String getIsTrailer() {
        return isTrailer;
    }

    public void setIsTrailer(String isTrailer) {
        this.isTrailer = isTrailer;
    }

    /**
     * driverLicense and drivingLicense are two different attachments with similar names, so check
     * which one a caller means before swapping them.
     */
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
