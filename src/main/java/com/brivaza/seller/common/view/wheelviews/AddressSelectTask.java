/*
 * Runnable that calls owner.selectItems with the province, city and area positions it holds;
 * setPositions overwrites all three, so a run after several updates uses only the last set.
 */
package com.brivaza.seller.common.view.wheelviews;

/**
 * 延时选中省、市、区的位置；重复使用，每次运行取最新的位置
 */
class AddressSelectTask implements Runnable {

    final AddressWheelView owner;
    private int provincePosition;
    private int cityPosition;
    private int areaPosition;

    AddressSelectTask(AddressWheelView owner, int provincePosition, int cityPosition, int areaPosition) {
        this.owner = owner;
        setPositions(provincePosition, cityPosition, areaPosition);
    }

    /**
     * Calling this while the task is waiting to run changes what that pending run selects.
     */
    void setPositions(int provincePosition, int cityPosition, int areaPosition) {
        this.provincePosition = provincePosition;
        this.cityPosition = cityPosition;
        this.areaPosition = areaPosition;
    }

    @Override
    public void run() {
        owner.selectItems(provincePosition, cityPosition, areaPosition);
    }
}
