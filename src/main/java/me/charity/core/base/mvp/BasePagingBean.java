/*
 * Holds one page of results, a list plus flags and a total, with a plain getter and setter for
 * each field.
 */
package me.charity.core.base.mvp;

import androidx.annotation.Keep;

import org.jetbrains.annotations.Nullable;

import java.util.List;

@Keep
public final class BasePagingBean<T> {
    /**
     * Nullable, and nothing in this class turns a null list into an empty one, so callers must
     * check it.
     */
    @Nullable
    private List<T> list;
    private boolean nothing;
    private boolean hasnextpage;
    private boolean hasprepage;
    private int total;

    @Nullable
    public final List<T> getList() {
        return this.list;
    }

    public final void setList(@Nullable List<T> list) {
        this.list = list;
    }

    public final boolean getNothing() {
        return this.nothing;
    }

    public final void setNothing(boolean nothing) {
        this.nothing = nothing;
    }

    public final boolean getHasnextpage() {
        return this.hasnextpage;
    }

    public final void setHasnextpage(boolean hasnextpage) {
        this.hasnextpage = hasnextpage;
    }

    public final boolean getHasprepage() {
        return this.hasprepage;
    }

    public final void setHasprepage(boolean hasprepage) {
        this.hasprepage = hasprepage;
    }

    public final int getTotal() {
        return this.total;
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    /**
     * Reads only nothing, never hasnextpage. With nothing false and hasnextpage false this still
     * returns true, and with nothing true it returns false whatever hasnextpage says.
     */
    public final boolean hasNextPage() {
        return !this.nothing;
    }
}
