/*
 * Empty class whose only content is the BindingBuildInfo marker annotation.
 */
package com.welmebex.ep;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingBuildInfo {
}
