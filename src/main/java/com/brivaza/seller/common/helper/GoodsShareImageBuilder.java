/*
 * Renders one goods share picture on a 774 px wide white bitmap. From top to bottom,
 * createShareImage draws a center-cropped square product photo and then a text row with the goods
 * number and shop name. When a QR code is wanted, the row starts with a QR code of the goods URL
 * and a bottom banner from assets follows it. Every draw helper paints at the canvas's current
 * origin, so createShareImage places each one with cumulative translate calls. Last, it draws a
 * price tag with up to three price lines at the item's tag point.
 */
package com.brivaza.seller.common.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.brivaza.framework.util.IoUtils;
import com.brivaza.framework.util.TextColorUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.model.goods.MutiGoodsShareItem;
import com.brivaza.sellerbuyer.util.QrCodeUtil;
import com.google.zxing.WriterException;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class GoodsShareImageBuilder {

    // 画布大小
    private int canvasWidth = 774;
    /**
     * Grows by 130 in createShareImage when a QR code is added. Because the field changes in
     * place, one builder serves one createShareImage call.
     */
    private int canvasHeight = 1008;
    // 自适应偏移
    private int bottomOffsetY = 160;
    /**
     * Absolute y of the canvas origin at the moment the price tag is placed: 884 + 160 = 1044 in
     * the QR layout, or reset to 884 without a QR code. Subtracting it turns the tag point into an
     * absolute canvas position.
     */
    private int priceBaseY = 884 + 160;

    /**
     * This field and the next two hold a price only while its own flag is set; otherwise they are
     * null.
     */
    private String brokenLotPrice;

    private String takeGoodsPrice;

    private String packagingPrice;

    private Context context;

    /**
     * Holds the labelled non-empty prices in a fixed order. Its size, from 0 to 3, selects the tag
     * background and the text offsets.
     */
    private ArrayList<String> priceLines;

    private MutiGoodsShareItem goods;

    public GoodsShareImageBuilder(Context context, MutiGoodsShareItem goods) {
        this.context = context;
        this.goods = goods;
    }

    // 根据图片像素缩放加载图片
    private Bitmap decodeScaledBitmap(String filePath) {
        // Stays null if the file cannot be opened or read, and drawGoodsImage then skips the
        // photo.
        Bitmap bt = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(filePath);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // The first pass reads only the dimensions into opts and allocates no pixels.
            opts.inJustDecodeBounds = true;
            opts.inSampleSize = 1;
            BitmapFactory.decodeFileDescriptor(fis.getFD(), null, opts);
            // The sample size is the shorter side divided by the 774 canvas width, truncated.
            // Example: a 3000×2000 photo gives 2000 / 774 = 2 and decodes at about 1500×1000. A
            // short side under 1548 gives 0 or 1, and BitmapFactory treats both as no scaling.
            opts.inSampleSize = opts.outHeight > opts.outWidth ? opts.outWidth / canvasWidth : opts.outHeight
                    / canvasWidth;
            opts.inJustDecodeBounds = false;
            // The second pass decodes the pixels from the same descriptor with the computed sample
            // size.
            bt = BitmapFactory.decodeFileDescriptor(fis.getFD(), null, opts);
        } catch (IOException e) {
        }finally{
            IoUtils.closeQuietly(fis);
        }
        return bt;
    }

    /**
     * 绘制商家名称
     *
     * @param canvas
     */
    private void drawShopName(Canvas canvas) {
        String shopName = goods.getShopName();
        // A null or empty name draws nothing. The text is 36 px in textColor_3, laid out 700 px
        // wide from the current origin after TextColorUtil.ellipsize with limit 28.
        if (!TextUtils.isEmpty(goods.getShopName())) {
            TextPaint textPaint = new TextPaint();
            textPaint.setAntiAlias(true);
            textPaint.setTextSize(36);
            shopName = TextColorUtil.ellipsize(shopName, 28, "...");
            textPaint.setColor(context.getResources().getColor(R.color.textColor_3));
            StaticLayout sl = new StaticLayout(shopName, textPaint, 700, Layout.Alignment.ALIGN_NORMAL, 1.1F, 0.0F, false);
            sl.draw(canvas);
        }
    }

    /**
     * 绘制货号
     *
     * @param canvas
     */
    private void drawGoodsNumber(Canvas canvas) {
        String goodsNumber = goods.getGoodsNumber();
        // Uses the same layout as the shop name but at 42 px in textColor_1. The caller moves the
        // origin 64 px down before drawing a shop name under it.
        if (!TextUtils.isEmpty(goods.getGoodsNumber())) {
            TextPaint textPaint = new TextPaint();
            textPaint.setAntiAlias(true);
            textPaint.setTextSize(42);
            goodsNumber = TextColorUtil.ellipsize(goodsNumber, 28, "...");
            textPaint.setColor(context.getResources().getColor(R.color.textColor_1));
            StaticLayout sl = new StaticLayout(goodsNumber, textPaint, 700, Layout.Alignment.ALIGN_NORMAL, 1.1F, 0.0F, false);
            sl.draw(canvas);
        }
    }

    /**
     * 绘制第一张图
     *
     * @param canvas
     */
    private void drawGoodsImage(Canvas canvas) {
        String imagePath = goods.getImgPath();
        Bitmap mBitmap = null;
        // An empty path, as set after a failed download, leaves the photo area plain white.
        if (!TextUtils.isEmpty(imagePath)) {
            mBitmap = decodeScaledBitmap(imagePath);
            if (mBitmap != null) {
                int width = 0;
                // 切图
                if (mBitmap.getHeight() > mBitmap.getWidth()) {
                    // width is half the shorter side, so the source rectangle is the largest
                    // centered square. Example: a 1000×1500 bitmap gives width 500 and the source
                    // (0,250)-(1000,1250).
                    width = mBitmap.getWidth() / 2;
                } else {
                    width = mBitmap.getHeight() / 2;
                }
                Rect srcRect = new Rect();
                srcRect.left = mBitmap.getWidth() / 2 - width;
                srcRect.right = mBitmap.getWidth() / 2 + width;
                srcRect.top = mBitmap.getHeight() / 2 - width;
                srcRect.bottom = mBitmap.getHeight() / 2 + width;
                // The square is scaled to fill the top 774×774 of the canvas. The origin is still
                // (0,0) when createShareImage calls this.
                Rect desRect = new Rect(0, 0, 774, 774);
                canvas.drawBitmap(mBitmap, srcRect, desRect, null);
            }
        }
    }

    /**
     * 绘制商品URL
     */
    private void drawQrCode(Canvas canvas) {
        String qrCodeString = goods.getGoodsUrl();
        Bitmap qrBitmap = null;
        // The URL becomes a 128×128 QR bitmap drawn at the current origin. An encoding failure
        // only prints the trace and leaves that spot empty.
        if (qrCodeString != null && !TextUtils.isEmpty(qrCodeString)) {
            try {
                qrBitmap = QrCodeUtil.encodeQrCode(qrCodeString, 128, 128);
                canvas.drawBitmap(qrBitmap, null, new Rect(0, 0, 128, 128), null);
            } catch (WriterException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 绘制来源
     */
    private void drawBottomBanner(Canvas canvas) {
        InputStream is = null;
        try {
            is = context.getAssets().open("muti_share_template/pic_bottom_source.png");
            // The asset is copied into a mutable ARGB_8888 bitmap and drawn with its top-left
            // corner at the current origin, which createShareImage has moved to (0,1044). IO
            // failures only print a trace.
            Bitmap bottomBitmap = BitmapFactory.decodeStream(is).copy(Bitmap.Config.ARGB_8888, true);
            if (bottomBitmap == null) {
                return;
            }
            canvas.drawBitmap(bottomBitmap, 0, 0, null);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(is);
        }
    }

    /**
     * 绘制背景
     */
    private void drawLabelBackground(Canvas canvas, int labels) {
        InputStream is = null;
        Bitmap bmp = null;
        try {
            // labels is the number of price lines and picks the matching tag background. The
            // background is drawn with its top-left corner at the tag point.
            switch (labels) {
                case 1:
                    is = context.getAssets().open("muti_share_template/pic_label1.png");
                    break;
                case 2:
                    is = context.getAssets().open("muti_share_template/pic_label2.png");
                    break;
                case 3:
                    is = context.getAssets().open("muti_share_template/pic_label3.png");
                    break;
            }
            bmp = BitmapFactory.decodeStream(is).copy(Bitmap.Config.ARGB_8888, true);
            if (bmp == null) {
                return;
            }
            canvas.drawBitmap(bmp, 0, 0, null);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(is);
        }
    }

    /**
     * 绘制价格文字
     */
    private void drawPriceText(Canvas canvas, String price) {
        // Draws the text twice at the same origin: a 32 px white fill, then a 1 px black stroke
        // over it that outlines the glyphs. Both layouts are 400 px wide, and null or empty text
        // draws nothing.
        if (!TextUtils.isEmpty(price)) {
            TextPaint textPaint = new TextPaint();
            textPaint.setAntiAlias(true);
            textPaint.setTextSize(32);
            textPaint.setColor(context.getResources().getColor(R.color.white));
            StaticLayout fillLayout = new StaticLayout(price, textPaint, 400, Layout.Alignment.ALIGN_NORMAL, 1.1F, 0.0F, false);
            fillLayout.draw(canvas);

            // 文字描边
            textPaint.setStrokeWidth(1);
            textPaint.setStyle(Paint.Style.STROKE);
            textPaint.setColor(context.getResources().getColor(R.color.black));
            StaticLayout strokeLayout = new StaticLayout(price, textPaint, 400, Layout.Alignment.ALIGN_NORMAL, 1.1F, 0.0F, false);
            strokeLayout.draw(canvas);
        }
    }


    public Bitmap createShareImage() {
        // Adds 130 px of height for the QR row and the banner before the bitmap is created.
        if (goods.isAddQrcode()) {
            canvasHeight += 130;
        }
        Bitmap shareBitmap = null;
        try {
            // All drawing goes into this bitmap. If an Exception is thrown below, its trace is
            // printed and the bitmap is returned as far as it got, or null if creating it failed.
            shareBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(shareBitmap);
            canvas.drawColor(context.getResources().getColor(R.color.white));
            // A missing shop name or goods number clears its flag, so the layout below treats
            // empty text as not selected.
            if (goods.getShopName() == null || goods.getShopName().isEmpty()) {
                goods.setAddShopName(false);
            }
            if (goods.getGoodsNumber() == null || goods.getGoodsNumber().isEmpty()) {
                goods.setAddGoodsNumber(false);
            }

            //绘制主图
            canvas.translate(0, 0);
            // The photo is drawn before any translate moves the origin.
            drawGoodsImage(canvas);
            //绘制二维码
            canvas.translate(40, 820);
            // Text-only layout, used when there is no usable goods URL or no QR code is wanted.
            // Text starts at (40,820), and a shop name under a goods number goes 64 px lower, at
            // (40,884).
            if (goods.getGoodsUrl() == null || goods.getGoodsUrl().isEmpty() || !goods.isAddQrcode()) {
                if (goods.isAddGoodsNumber()) {
                    drawGoodsNumber(canvas);
                    if(goods.isAddStopName()) {
                        canvas.translate(0,64);
                        drawShopName(canvas);
                    }
                } else {
                    if (goods.isAddStopName()) {
                        drawShopName(canvas);
                    }
                }
            } else {
                // QR layout: the QR code goes at (40,820) and the text column shifts 165 px right
                // to (205,820). When both lines are shown, the shop name again sits 64 px lower.
                drawQrCode(canvas);
                if (goods.isAddGoodsNumber()) {
                    canvas.translate(165, 0);
                    drawGoodsNumber(canvas);
                    if (goods.isAddStopName()) {
                        canvas.translate(0, 64);
                        drawShopName(canvas);
                    }
                } else {
                    // The shop name takes the first text row here; drawShopName itself skips an
                    // empty name.
                    canvas.translate(165, 0);
                    drawShopName(canvas);
                }
            }
            //绘制底部
            if (goods.getGoodsUrl() == null || goods.getGoodsUrl().isEmpty() || !goods.isAddQrcode()) {
                priceBaseY = 884;
                // Brings the origin back to (0,884) whatever text was drawn.
                canvas.translate(-40, goods.isAddGoodsNumber() && goods.isAddStopName() ? 0 : 64);
            } else {
                // With one text line the origin is still at y 820, so 64 more px are added. Either
                // way translate(-205, …) lands at (0,1044). Example: both lines give 884 + 160;
                // one line gives 820 + 224.
                if(!goods.isAddGoodsNumber() || !goods.isAddStopName()) {
                    bottomOffsetY += 64;
                }
                canvas.translate(-205, bottomOffsetY);
                drawBottomBanner(canvas);
            }

            // 绘制打标
            if (goods.isAddPrice()) {
                // Each price is used only when its own flag is set.
                if (goods.isAddBrokenLotPrice()) {
                    brokenLotPrice = goods.getBrokenLotPrice();
                } else {
                    brokenLotPrice = null;
                }
                if (goods.isAddTakeGoodsPrice()) {
                    takeGoodsPrice = goods.getTakeGoodsPrice();
                } else {
                    takeGoodsPrice = null;
                }
                if (goods.isAddPackagingPrice()) {
                    packagingPrice = goods.getPackagingPrice();
                } else {
                    packagingPrice = null;
                }

                priceLines = new ArrayList<String>();
                priceLines.clear();
                // Only non-empty prices become lines, always in the order 散批, 拿货, 打包.
                if (brokenLotPrice != null && !brokenLotPrice.isEmpty()) {
                    priceLines.add("散批 ¥" + brokenLotPrice);
                }
                if (takeGoodsPrice != null && !takeGoodsPrice.isEmpty()) {
                    priceLines.add("拿货 ¥" + takeGoodsPrice);
                }
                if (packagingPrice != null && !packagingPrice.isEmpty()) {
                    priceLines.add("打包 ¥" + packagingPrice);
                }

                // Moves the origin from (0, priceBaseY) to the absolute tag point. Example: a tag
                // at (300,400) without a QR code moves the origin from (0,884) by (300, 400 −
                // 884), ending at (300,400).
                canvas.translate(goods.getTagPointX(), goods.getTagPointY() - priceBaseY);
                // The line count picks the background and the text offsets. Zero lines draws no
                // tag at all.
                switch (priceLines.size()) {
                    case 1:
                        drawLabelBackground(canvas, 1);

                        // A single line sits 110 px right of and 10 px below the tag point.
                        canvas.translate(110, 10);
                        drawPriceText(canvas, priceLines.get(0));
                        break;
                    case 2:
                        drawLabelBackground(canvas, 2);

                        canvas.translate(113, -15);
                        drawPriceText(canvas, priceLines.get(0));
                        canvas.translate(0, 91);
                        drawPriceText(canvas, priceLines.get(1));

                        break;
                    case 3:
                        drawLabelBackground(canvas, 3);

                        canvas.translate(113, -15);
                        drawPriceText(canvas, priceLines.get(0));
                        // Three lines use the same start as two lines, each 53 px below the one
                        // before.
                        canvas.translate(0, 53);

                        drawPriceText(canvas, priceLines.get(1));
                        canvas.translate(0, 53);

                        drawPriceText(canvas, priceLines.get(2));
                        break;
                    default:
                        break;
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }finally {
            IoUtils.closeQuietly(null);
        }
        return shareBitmap;
    }
}
