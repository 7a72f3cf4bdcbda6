/*
 * Three setup step images for one package; the key package is a Java keyword, so it maps onto pkg.
 */
package com.selteno.keyboard.theme.fairyland.api.response;

import com.google.gson.annotations.SerializedName;

public class SetupImages {
	@SerializedName("package")
	public String pkg;
	@SerializedName("step1")
	public String step1;
	@SerializedName("step2")
	public String step2;
	@SerializedName("step3")
	public String step3;
}
