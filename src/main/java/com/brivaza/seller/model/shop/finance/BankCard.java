/*
 * Describes a bank card and turns a bank name into its logo. getBankAbbreviation reads the asset
 * bank/banks.json once, parses it with Gson and keeps the list in a SoftReference. After the
 * collector clears that list, the next call reads the asset again. getBankImage uses the
 * abbreviation it gets to open bank/<abbreviation>.png and decode it into a Bitmap. The instance
 * getBankImage calls the same lookup with the card's own bankName.
 */
package com.brivaza.seller.model.shop.finance;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.ref.SoftReference;
import java.util.ArrayList;

public class BankCard implements Serializable {
	private static final long serialVersionUID = 1L;

	private int cardId = 0;
	private String bankName = "";
	private String accountName = "";
	private String cardNumber = "";

	// 缓存从资源中读取的银行缩写列表
	public static SoftReference<ArrayList<BankAbbreviation>> bankReference;

	/**
	 * 通过银行名称获取银行缩写
	 * 
	 * @param context
	 * @param bankName
	 * @return
	 */
	public static String getBankAbbreviation(Context context, String bankName) {
		ArrayList<BankAbbreviation> banks = null;
		// A null or empty name returns null without touching the assets.
		if (bankName != null && bankName.length() != 0) {
			if(bankReference == null || bankReference.get() == null){
				try {
					InputStream inputStream = context.getAssets().open(
							"bank/banks.json", AssetManager.ACCESS_STREAMING);
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// Reads the asset in 512-byte chunks until read returns -1.
					byte[] buffer = new byte[512];
					int count = 0;
					while ((count = inputStream.read(buffer)) != -1) {
						baos.write(buffer, 0, count);
					}
					baos.close();
					inputStream.close();

					banks = new Gson().fromJson(baos.toString(),
							new TypeToken<ArrayList<BankAbbreviation>>() {
							}.getType());
					// If an exception occurs, this line is skipped: banks stays null, the lookup
					// returns null, and the next call tries the load again.
					bankReference = new SoftReference<ArrayList<BankAbbreviation>>(banks);
				} catch (Exception e) {
				}
			}else {
				banks = bankReference.get();
			}
			if (banks != null) {
				for (BankAbbreviation bank : banks) {
					if (bank == null)
						continue;
					// The first entry whose name matches exactly, case included, wins; null
					// entries are skipped.
					if (bankName.equals(bank.getName()))
						return bank.getAbbreviation();
				}
			}
		}
		return null;
	}

	/**
	 * 通过银行名称获取对应的图片
	 * 
	 * @param context
	 * @param bankName
	 * @return
	 */
	public static Bitmap getBankImage(Context context, String bankName) {
		String abb = getBankAbbreviation(context, bankName);
		// No abbreviation, or a missing or unreadable image, makes the result null.
		if (abb != null) {
			try {
				InputStream inputStream = context.getAssets().open(
						"bank/" + abb + ".png", AssetManager.ACCESS_STREAMING);
				Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
				inputStream.close();
				return bitmap;
			} catch (Exception e) {
			}
		}
		return null;
	}

	public String getAccountName() {
		return accountName;
	}

	public Bitmap getBankImage(Context context) {
		return BankCard.getBankImage(context, this.bankName);
	}

	public String getBankName() {
		return bankName;
	}

	public int getCardId() {
		return cardId;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

}
