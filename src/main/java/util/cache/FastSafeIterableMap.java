/*
 * Adds a key-to-node HashMap index to SafeIterableMap, so lookups skip the linear list scan while
 * iteration keeps insertion order.
 */
package util.cache;

import java.util.HashMap;

public class FastSafeIterableMap<K, V> extends SafeIterableMap<K, V> {
   public HashMap<K, SafeIterableMap.Node<K, V>> cache = new HashMap<>();

   @Override
   public V putIfAbsent(K k, V v) {
      SafeIterableMap.Node<K, V> node = this.cache.get(k);
      if (node != null) {
         return node.value;
      } else {
         this.cache.put(k, this.append(k, v));
         return null;
      }
   }

   @Override
   public Node<K, V> find(K k) {
      return this.cache.get(k);
   }

   public boolean contains(K k) {
      return this.cache.containsKey(k);
   }

   @Override
   public V remove(K k) {
      // super.remove has to run first, because it finds the node through the overridden find,
      // which still needs the cache entry.
      V value = super.remove(k);
      this.cache.remove(k);
      return value;
   }
}
