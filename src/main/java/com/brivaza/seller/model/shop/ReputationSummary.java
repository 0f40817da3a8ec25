/*
 * Read-only reputation figures: an assessment count, four float fields s1 to s4, scoreAvg and
 * scoreDiff. scoreAvg is stored, not averaged from s1 to s4 here, so the two can differ if the
 * source does.
 */
package com.brivaza.seller.model.shop;

/**
 * 店铺信誉汇总：评价数、各项评分与同行差距
 */
public class ReputationSummary {

    private int assessNum;
    private float s1;
    private float s2;
    private float s3;
    private float s4;
    private float scoreAvg;
    private float scoreDiff;

    public int getAssessNum() {
        return assessNum;
    }

    public float getS1() {
        return s1;
    }

    public float getS2() {
        return s2;
    }

    public float getS3() {
        return s3;
    }

    public float getS4() {
        return s4;
    }

    public float getScoreAvg() {
        return scoreAvg;
    }

    public float getScoreDiff() {
        return scoreDiff;
    }
}
