/*
 * Insertion-ordered map on a doubly linked list of immutable nodes, whose iterators stay valid
 * while entries are removed. Every iterator handed out is registered in a weak-keyed map, and
 * remove notifies each one before unlinking a node. Lookups scan from head and putIfAbsent appends
 * at tail. Because values can't be replaced, changing one means remove and then putIfAbsent, which
 * moves the entry to the end.
 */
package util.cache;


import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class SafeIterableMap<K, V> implements Iterable<Map.Entry<K, V>> {
   public Node<K, V> tail;
   public Node<K, V> head;
   /**
    * Weak keys let dropped iterators be garbage-collected so they stop receiving removal
    * callbacks; the Boolean values are never read here.
    */
   public WeakHashMap<SupportRemove<K, V>, Boolean> iterators = new WeakHashMap<>();
   public int size = 0;

   @Override
   public boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof SafeIterableMap)) {
         return false;
      } else {
         SafeIterableMap otherMap = (SafeIterableMap)other;
         if(this.size != otherMap.size) {
            return false;
         } else {
            // Entries are compared pairwise in insertion order, so maps holding the same entries
            // in different orders are not equal.
            Iterator<Map.Entry<K, V>> iterator = this.iterator();
            Iterator otherIterator = otherMap.iterator();

            while(iterator.hasNext() && otherIterator.hasNext()) {
               Map.Entry<K, V> entry = iterator.next();
               Object otherEntry = otherIterator.next();
               if(entry == null && otherEntry != null || entry != null && !entry.equals(otherEntry)) {
                  return false;
               }
            }

            return !iterator.hasNext() && !otherIterator.hasNext();
         }
      }
   }

   public Node<K, V> find(K key) {
      Node<K, V> node;
      // Linear scan from head using the key's equals; it returns null when nothing matches or the
      // map is empty.
      for(node = this.head; node != null && !node.key.equals(key); node = node.next) {
         ;
      }

      return node;
   }

   @Override
   public int hashCode() {
      int i = 0;
      Iterator<Map.Entry<K, V>> iterator;
      // The sum of entry hashes does not depend on order, unlike equals.
      for(iterator = this.iterator(); iterator.hasNext(); i += iterator.next().hashCode()) {
         ;
      }

      return i;
   }

   public SafeIterableMap<K, V>.SupportIterator iteratorWithSupport() {
      SafeIterableMap<K, V>.SupportIterator supportIterator = new SupportIterator();
      this.iterators.put(supportIterator, Boolean.valueOf(false));
      return supportIterator;
   }

   @Override
   public Iterator<Map.Entry<K, V>> iterator() {
      // Despite its name, this iterator walks head to tail, because its getPrevious follows next
      // links: a,b,c yields a, then b, then c. An empty map gives a null start, so hasNext is
      // false at once.
      BackwardIterator<K, V> iterator = new BackwardIterator<>(this.head, this.tail);
      this.iterators.put(iterator, Boolean.valueOf(false));
      return iterator;
   }

   public Node<K, V> append(K key, V value) {
      Node<K, V> node = new Node<>(key, value);
      ++this.size;
      // An empty list has a null tail, so the first node becomes both head and tail.
      if(this.tail == null) {
         this.tail = this.head = node;
         return node;
      } else {
         this.tail.next = node;
         node.prev = this.tail;
         this.tail = node;
         return node;
      }
   }

   public V putIfAbsent(K key, V value) {
      Node<K, V> node = this.find(key);
      // An existing value is returned unchanged, not replaced; null is returned only after a new
      // node is appended.
      if(node != null) {
         return node.value;
      } else {
         this.append(key, value);
         return null;
      }
   }

   public V remove(K key) {
      Node<K, V> node = this.find(key);
      if(node == null) {
         return null;
      } else {
         --this.size;
         // Let live iterators step past the node before it is unlinked
         if(!this.iterators.isEmpty()) {
            for(SupportRemove<K, V> supportRemove : this.iterators.keySet()) {
               supportRemove.onRemove(node);
            }
         }

         // Unlinking moves head or tail when the node sat at an end; for example, removing the
         // only node sets both to null.
         if(node.prev != null) {
            node.prev.next = node.next;
         } else {
            this.head = node.next;
         }

         if(node.next != null) {
            node.next.prev = node.prev;
         } else {
            this.tail = node.prev;
         }

         // Links are cleared only after the iterators have used them to step past this node.
         node.next = null;
         node.prev = null;
         return node.value;
      }
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("[");

      for(Iterator<Map.Entry<K, V>> iterator = this.iterator(); iterator.hasNext(); ) {
         builder.append(iterator.next().toString());
         if(iterator.hasNext()) {
            builder.append(", ");
         }
      }

      builder.append("]");
      return builder.toString();
   }

   public static class BackwardIterator<K, V> extends AbstractIterator<K, V> {
      public BackwardIterator(Node<K, V> start, Node<K, V> end) {
         super(start, end);
      }

      @Override
      public SafeIterableMap.Node<K, V> getNext(SafeIterableMap.Node<K, V> node) {
         return node.prev;
      }

      @Override
      public SafeIterableMap.Node<K, V> getPrevious(SafeIterableMap.Node<K, V> node) {
         return node.next;
      }
   }

   /**
    * Walks from nextNode toward last, with last included; after returning last, nextNode becomes
    * null.
    */
   public abstract static class AbstractIterator<K, V> implements Iterator<Map.Entry<K, V>>, SupportRemove<K, V> {
      public SafeIterableMap.Node<K, V> last;
      public SafeIterableMap.Node<K, V> nextNode;

      public AbstractIterator(SafeIterableMap.Node<K, V> start, SafeIterableMap.Node<K, V> end) {
         this.last = end;
         this.nextNode = start;
      }

      // Moves the end marker when the end node is removed
      public abstract SafeIterableMap.Node<K, V> getNext(SafeIterableMap.Node<K, V> node);

      // Advances to the node that follows in iteration order
      public abstract SafeIterableMap.Node<K, V> getPrevious(SafeIterableMap.Node<K, V> node);

      @Override
      public boolean hasNext() {
         return this.nextNode != null;
      }

      @Override
      public void onRemove(SafeIterableMap.Node<K, V> node) {
         // If the removed node is both the pending node and the end, nothing is left to visit, so
         // both are cleared.
         if(this.last == node && node == this.nextNode) {
            this.nextNode = null;
            this.last = null;
         }

         // For the head-to-tail iterator, removing the end backs the marker off one step: in a,b,c
         // with last c, removing c makes b the final node visited.
         if(this.last == node) {
            this.last = this.getNext(this.last);
         }

         if(this.nextNode == node) {
            // The pending node's successor is read while its links are still intact; at the end
            // marker there is no successor, so iteration stops.
            this.nextNode = this.nextNode != this.last && this.last != null?this.getPrevious(this.nextNode):null;
         }

      }

      @Override
      public SafeIterableMap.Node<K, V> next() {
         SafeIterableMap.Node<K, V> result = this.nextNode;
         // The iterator advances unless it just returned the end marker, in which case hasNext
         // then reports false.
         this.nextNode = this.nextNode != this.last && this.last != null?this.getPrevious(this.nextNode):null;
         return result;
      }
   }

   /**
    * Mirror of BackwardIterator: advancing follows prev links, so starting at tail with end at
    * head it walks tail to head.
    */
   public static class ForwardIterator<K, V> extends AbstractIterator<K, V> {
      public ForwardIterator(Node<K, V> start, Node<K, V> end) {
         super(start, end);
      }

      @Override
      public SafeIterableMap.Node<K, V> getNext(SafeIterableMap.Node<K, V> node) {
         return node.next;
      }

      @Override
      public SafeIterableMap.Node<K, V> getPrevious(SafeIterableMap.Node<K, V> node) {
         return node.prev;
      }
   }

   /**
    * Key and value are final, so setValue throws. equals and hashCode use both fields, and equals
    * accepts only other Node instances.
    */
   public static class Node<K, V> implements Map.Entry<K, V> {
      public final K key;
      public final V value;
      public SafeIterableMap.Node<K, V> next;
      public SafeIterableMap.Node<K, V> prev;

      public Node(K key, V value) {
         this.key = key;
         this.value = value;
      }

      @Override
      public boolean equals(Object other) {
         if(other == this) {
            return true;
         } else if(!(other instanceof SafeIterableMap.Node)) {
            return false;
         } else {
            SafeIterableMap.Node otherNode = (SafeIterableMap.Node)other;
            return this.key.equals(otherNode.key) && this.value.equals(otherNode.value);
         }
      }

      @Override
      public K getKey() {
         return this.key;
      }

      @Override
      public V getValue() {
         return this.value;
      }

      @Override
      public int hashCode() {
         return this.key.hashCode() ^ this.value.hashCode();
      }

      @Override
      public V setValue(V newValue) {
         throw new UnsupportedOperationException("An entry modification is not supported");
      }

      @Override
      public String toString() {
         return this.key + "=" + this.value;
      }
   }

   /**
    * Inner class that reads head and next links live, so nodes appended during a walk are still
    * reached.
    */
   public class SupportIterator implements Iterator<Map.Entry<K, V>>, SupportRemove<K, V> {
      public SafeIterableMap.Node<K, V> current;
      public boolean atStart = true;

      @Override
      public boolean hasNext() {
         return this.atStart?SafeIterableMap.this.head != null:this.current != null && this.current.next != null;
      }

      @Override
      public SafeIterableMap.Node<K, V> next() {
         Node<K, V> node = null;
         if(this.atStart) {
            this.atStart = false;
            node = SafeIterableMap.this.head;
         } else {
            if(this.current != null) {
               node = this.current.next;
            }
         }

         this.current = node;
         return node;
      }

      @Override
      public void onRemove(SafeIterableMap.Node<K, V> node) {
         // Removing the current node steps back to its predecessor, and if there is none atStart
         // is set again. Example: in a,b,c with current a, removing a makes the next call return
         // b.
         if(node == this.current) {
            this.current = this.current.prev;
            this.atStart = this.current == null;
         }
      }
   }

   public interface SupportRemove<K, V> {
      void onRemove(SafeIterableMap.Node<K, V> node);
   }
}
