package com.obmeno.ankara;

import android.content.pm.ResolveInfo;

import java.math.BigDecimal;

/**
 * Holds a ResolveInfo together with its weight.
 */
public final class ResolveInfoWeight implements Comparable {
    
    /** The resolve info. */
    public final ResolveInfo resolveInfo;
    
    /** The weight. */
    public float weight;

    /** The model this weight belongs to. */
    final ChooserModel model;
    
    
    /**
     * The Constructor.
     * @param model The model this weight belongs to.
     * @param info The ResolveInfo to wrap.
     */
    public ResolveInfoWeight(ChooserModel model, ResolveInfo info) {
        // The model and info are stored as given; weight starts at 0 until a caller sets it.
        this.model = model;
        resolveInfo = info;
    }
    

    /* (non-Javadoc)
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(Object another) {
        // Sorts by descending weight. For non-negative floats the raw bit patterns grow with the
        // value, so other minus this puts the heavier entry first; for example 2.0 sorts before
        // 1.0.
        return Float.floatToIntBits(((ResolveInfoWeight) another).weight) 
                - Float.floatToIntBits(weight);
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        ResolveInfoWeight other = (ResolveInfoWeight) obj;
        // Equality and hash use only the weight, so wrappers of different ResolveInfo objects with
        // the same weight are equal. Comparing bits makes NaN equal NaN and 0.0 differ from -0.0.
        if (Float.floatToIntBits(weight) != Float.floatToIntBits(other.weight))
            return false;
        return true;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result
                + Float.floatToIntBits(weight);
        return result;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        builder.append("resolveInfo:").append(resolveInfo.toString());
        // BigDecimal prints the exact binary value of the float, for example 0.1f shows as
        // 0.100000001490116119384765625.
        builder.append("; weight:").append(new BigDecimal(weight));
        builder.append("]");
        return builder.toString();
    }

}
