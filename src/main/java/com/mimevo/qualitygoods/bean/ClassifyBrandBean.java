/*
 * Holds a brand list grouped by initial letter, as parsed from JSON whose keys are the single
 * letters A to Z plus "#". Each key maps to a list of brand entries. A key absent from the input
 * leaves its field null rather than empty. For the letter groups, the field names themselves serve
 * as the JSON keys, so renaming a field stops it being filled. The "#" group needs the annotation
 * because "#" is not a legal Java name. BrandFragment reads the groups in a fixed order and tests
 * each one for null.
 */
package com.mimevo.qualitygoods.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClassifyBrandBean {

    /**
     * Brands whose group key is "A"; each of the other single-letter fields holds the group for
     * its own letter in the same way.
     */
    private List<BrandBean> A;
    private List<BrandBean> B;
    private List<BrandBean> C;
    private List<BrandBean> D;
    private List<BrandBean> E;
    private List<BrandBean> F;
    private List<BrandBean> G;
    private List<BrandBean> H;
    private List<BrandBean> I;
    private List<BrandBean> J;
    private List<BrandBean> K;
    private List<BrandBean> L;
    private List<BrandBean> M;
    private List<BrandBean> N;
    private List<BrandBean> O;
    private List<BrandBean> P;
    private List<BrandBean> Q;
    private List<BrandBean> R;
    private List<BrandBean> S;
    private List<BrandBean> T;
    private List<BrandBean> U;
    private List<BrandBean> V;
    private List<BrandBean> W;
    private List<BrandBean> X;
    private List<BrandBean> Y;
    private List<BrandBean> Z;
    /**
     * The "#" group, which BrandFragment places first in its list, ahead of A.
     */
    @SerializedName("#")
    private List<BrandBean> hash;

    public List<BrandBean> getA() {
        return A;
    }

    public void setA(List<BrandBean> a) {
        A = a;
    }

    public List<BrandBean> getB() {
        return B;
    }

    public void setB(List<BrandBean> b) {
        B = b;
    }

    public List<BrandBean> getC() {
        return C;
    }

    public void setC(List<BrandBean> c) {
        C = c;
    }

    public List<BrandBean> getD() {
        return D;
    }

    public void setD(List<BrandBean> d) {
        D = d;
    }

    public List<BrandBean> getE() {
        return E;
    }

    public void setE(List<BrandBean> e) {
        E = e;
    }

    public List<BrandBean> getF() {
        return F;
    }

    public void setF(List<BrandBean> f) {
        F = f;
    }

    public List<BrandBean> getG() {
        return G;
    }

    public void setG(List<BrandBean> g) {
        G = g;
    }

    public List<BrandBean> getH() {
        return H;
    }

    public void setH(List<BrandBean> h) {
        H = h;
    }

    public List<BrandBean> getI() {
        return I;
    }

    public void setI(List<BrandBean> i) {
        I = i;
    }

    public List<BrandBean> getJ() {
        return J;
    }

    public void setJ(List<BrandBean> j) {
        J = j;
    }

    public List<BrandBean> getK() {
        return K;
    }

    public void setK(List<BrandBean> k) {
        K = k;
    }

    public List<BrandBean> getL() {
        return L;
    }

    public void setL(List<BrandBean> l) {
        L = l;
    }

    public List<BrandBean> getM() {
        return M;
    }

    public void setM(List<BrandBean> m) {
        M = m;
    }

    public List<BrandBean> getN() {
        return N;
    }

    public void setN(List<BrandBean> n) {
        N = n;
    }

    public List<BrandBean> getO() {
        return O;
    }

    public void setO(List<BrandBean> o) {
        O = o;
    }

    public List<BrandBean> getP() {
        return P;
    }

    public void setP(List<BrandBean> p) {
        P = p;
    }

    public List<BrandBean> getQ() {
        return Q;
    }

    public void setQ(List<BrandBean> q) {
        Q = q;
    }

    public List<BrandBean> getR() {
        return R;
    }

    public void setR(List<BrandBean> r) {
        R = r;
    }

    public List<BrandBean> getS() {
        return S;
    }

    public void setS(List<BrandBean> s) {
        S = s;
    }

    public List<BrandBean> getT() {
        return T;
    }

    public void setT(List<BrandBean> t) {
        T = t;
    }

    public List<BrandBean> getU() {
        return U;
    }

    public void setU(List<BrandBean> u) {
        U = u;
    }

    public List<BrandBean> getV() {
        return V;
    }

    public void setV(List<BrandBean> v) {
        V = v;
    }

    public List<BrandBean> getW() {
        return W;
    }

    public void setW(List<BrandBean> w) {
        W = w;
    }

    public List<BrandBean> getX() {
        return X;
    }

    public void setX(List<BrandBean> x) {
        X = x;
    }

    public List<BrandBean> getY() {
        return Y;
    }

    public void setY(List<BrandBean> y) {
        Y = y;
    }

    public List<BrandBean> getZ() {
        return Z;
    }

    public void setZ(List<BrandBean> z) {
        Z = z;
    }

    /**
     * This accessor pair for the "#" group goes by this name rather than the field's, and callers
     * must use it to reach those brands.
     */
    public List<BrandBean> get_$170() {
        return hash;
    }

    public void set_$170(List<BrandBean> hash) {
        this.hash = hash;
    }

    /**
     * One brand within a group: a numeric id, a display name, a picture string and sname, each
     * filled from the JSON key of the same name.
     */
    public static class BrandBean {
        /**
         * BrandFragment sends this id as the "bid" extra when a brand row is tapped. An absent key
         * leaves it at 0.
         */
        private int id;
        private String brand_name;
        private String brand_pic;
        private String sname;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public String getBrand_pic() {
            return brand_pic;
        }

        public void setBrand_pic(String brand_pic) {
            this.brand_pic = brand_pic;
        }

        public String getSname() {
            return sname;
        }

        public void setSname(String sname) {
            this.sname = sname;
        }
    }
}
