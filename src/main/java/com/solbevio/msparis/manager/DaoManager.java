/*
 * Keeps cart rows in one process-wide list behind a lazily created singleton, so the contents last
 * only while the process runs. Callers reach the list through getDaoSession and then
 * getProductCarDao. Adding and updating both go through insertOrReplace, which matches rows by sku
 * and size.
 */
package com.solbevio.msparis.manager;

import com.solbevio.msparis.ProductCar;

import java.util.ArrayList;
import java.util.List;

/**
 * 旧版本地购物车的存取（原先是数据库表 ProductCar，这里保存在进程内存里，应用运行期间有效）。
 * 用法：DaoManager.getInstance().getDaoSession().getProductCarDao().loadAll() / delete(...)，
 * getDaoSession().insertOrReplace(...) / update(...)。
 */
public class DaoManager {

    private static DaoManager instance;

    private final DaoSession daoSession = new DaoSession();

    /**
     * synchronized ensures only one instance is created even when several threads call this first.
     */
    public static synchronized DaoManager getInstance() {
        if (instance == null) {
            instance = new DaoManager();
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public static class DaoSession {
        private final ProductCarDao productCarDao = new ProductCarDao();

        public ProductCarDao getProductCarDao() {
            return productCarDao;
        }

        /**
         * 加入购物车；同一 sku + 尺码已在车里时替换
         */
        public void insertOrReplace(ProductCar product) {
            productCarDao.insertOrReplace(product);
        }

        public void update(ProductCar product) {
            productCarDao.insertOrReplace(product);
        }
    }

    public static class ProductCarDao {
        private final List<ProductCar> rows = new ArrayList<ProductCar>();

        public synchronized List<ProductCar> loadAll() {
            // Returns a snapshot copy, so callers can iterate or change it without touching the
            // stored rows or racing with writers.
            return new ArrayList<ProductCar>(rows);
        }

        /**
         * Removes the first row matching by identity, or by equal sku and size, so a different
         * object with the same keys also removes it. No match does nothing.
         */
        public synchronized void delete(ProductCar product) {
            int i = indexOf(product);
            if (i >= 0) {
                rows.remove(i);
            }
        }

        /**
         * Package-private, so outside code adds rows through DaoSession. A match is replaced in
         * place and keeps its position in the list.
         */
        synchronized void insertOrReplace(ProductCar product) {
            int i = indexOf(product);
            if (i >= 0) {
                rows.set(i, product);
            } else {
                rows.add(product);
            }
        }

        private int indexOf(ProductCar product) {
            for (int i = 0; i < rows.size(); i++) {
                ProductCar row = rows.get(i);
                // Identity is checked first, then equal sku and size, with null equal to null; the
                // first match wins. product must be non-null.
                if (row == product || (eq(row.getSku(), product.getSku()) && eq(row.getSize(), product.getSize()))) {
                    return i;
                }
            }
            return -1;
        }

        private static boolean eq(String a, String b) {
            return a == null ? b == null : a.equals(b);
        }
    }
}
