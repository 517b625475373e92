/*
 * Gathers traversal helpers for modifier nodes. Beside them, currentValue reads a value through
 * the static ad_2.n, and computeErasedBound picks a type projection for an erased type parameter.
 * The four traversal methods share one pattern. They look only at nodes whose kind set has the
 * 0x40000 bit, open each such node's delegates through a small explicit stack, and compare the
 * traverse key of every TraversableNode found. Ancestor searches walk up the current chain from
 * the node's parent, then up the chains of parent layout nodes from their tails. visitSubtree
 * walks downward through child chains and child branches.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.ad_2;
import com.google.android.gms.internal.measurement.zc_2;

import java.util.Collection;
import java.util.List;

import branching.NoBranchMatchedException;
import checks.Checks;
import collection.MutableVector;
import descriptors.TypeParameter;
import function.UnaryFunction;
import javatypes.TypeAttributes;
import javatypes.TypeFlexibility;
import layout.DelegatableNode;
import layout.DelegatableNodes;
import layout.DelegatingNode;
import layout.LayoutNode;
import layout.NodeChain;
import layout.TraversableNode;
import layout.TraversalAction;
import resolve.DescriptorUtils;
import runtime.Intrinsics;
import traversal.TraversableModifierNode;
import typeannotations.TypeDescriptor;
import typeannotations.TypeParameterUpperBoundEraser;
import typeannotations.TypeProjection;
import typeannotations.TypeProjectionImpl;
import typeannotations.TypeProjections;
import ui.Modifier;

public final class ModifierTraversals implements TraversalSource {
	public ModifierTraversals() {
	}

	/**
	 * The kind argument is ignored, so both constructors produce the same stateless object.
	 */
	public ModifierTraversals(int kind) {
	}

	/**
	 * Each call fetches the current zc_2 from ad_2.n and returns its a() result; nothing is cached
	 * here.
	 */
	@Override
	public Object currentValue() {
		return ((zc_2) ad_2.n.get()).a();
	}

	/**
	 * Chooses the projection for an erased type parameter. Attributes that are not raw are first
	 * copied with INFLEXIBLE flexibility, so their branch follows that constant's ordinal.
	 * Ordinals 0 and 1 switch on variance kind: kind 2 gives projection kind 1 over the built-ins
	 * default bound type. Kinds 1 and 3 give projection kind 3 over erasedUpperBound when its
	 * constructor has parameters, else the forTypeParameter projection. Ordinal 2 gives kind 1
	 * over erasedUpperBound, and any other ordinal throws NoBranchMatchedException.
	 */
	public TypeProjection computeErasedBound(TypeParameter typeParameter, TypeAttributes typeAttr, TypeParameterUpperBoundEraser upperBoundEraser, TypeDescriptor erasedUpperBound) {
		Intrinsics.checkParameterNotNull("typeAttr", typeAttr);
		Intrinsics.checkParameterNotNull("typeParameterUpperBoundEraser", upperBoundEraser);
		if (!(typeAttr instanceof TypeAttributes)) {
			Intrinsics.checkParameterNotNull("typeAttr", typeAttr);
			Intrinsics.checkParameterNotNull("typeParameterUpperBoundEraser", upperBoundEraser);
			return new TypeProjectionImpl(3, erasedUpperBound);
		}
		if (!typeAttr.isRaw) {
			typeAttr = TypeAttributes.copy(typeAttr, TypeFlexibility.INFLEXIBLE, false, null, null, 61);
		}
		int ordinal = typeAttr.flexibility.ordinal();
		if (ordinal == 0 || ordinal == 1) {
			switch (typeParameter.getVarianceKind()) {
				case 2:
					return new TypeProjectionImpl(1, DescriptorUtils.getBuiltIns(typeParameter).getDefaultBoundType());
				case 1:
				case 3:
					List<TypeParameter> parameters = erasedUpperBound.getConstructor().getParameters();
					Intrinsics.checkExpressionNotNull("erasedUpperBound.constructor.parameters", parameters);
					if (!((Collection) parameters).isEmpty()) {
						return new TypeProjectionImpl(3, erasedUpperBound);
					}
					return TypeProjections.forTypeParameter(typeParameter, typeAttr);
				// Variance kinds other than 1, 2 and 3 end here, where throw null raises a
				// NullPointerException.
				default:
					throw null;
			}
		}
		if (ordinal != 2) {
			throw new NoBranchMatchedException();
		}
		return new TypeProjectionImpl(1, erasedUpperBound);
	}

	/**
	 * Returns the nearest TraversableNode above the given node whose traverse key equals key, or
	 * null if there is none; the node must be attached. The search covers the node's own chain
	 * from its parent upward, then each ancestor layout node's chain from tail toward head.
	 * key.equals is called on the argument, so a null key throws a NullPointerException once a
	 * traversable node is reached.
	 */
	public static final TraversableNode findAncestorByKey(DelegatableNode delegatableNode, Object key) {
		if (!delegatableNode.getNode().isAttached) {
			throw new IllegalStateException("visitAncestors called on an unattached node");
		}
		Modifier.Node node = delegatableNode.getNode().parent;
		LayoutNode layoutNode = DelegatableNodes.requireLayoutNode(delegatableNode);
		// A layout node's chain is passed over without visiting any node when the head's aggregate
		// kind set lacks the bit.
		while (layoutNode != null) {
			// 0x40000 is the kind bit of traversable nodes
			if ((layoutNode.nodes.head.aggregateChildKindSet & 0x40000) != 0) {
				for (; node != null; node = node.parent) {
					if ((node.kindSet & 0x40000) != 0) {
						Modifier.Node current = node;
						MutableVector stack = null;
						// current walks one node and its delegates depth-first; stack holds
						// pending delegates and is created only when a node has two or more
						// delegates with the bit.
						while (current != null) {
							if (current instanceof TraversableNode) {
								TraversableNode traversable = (TraversableNode) current;
								if (key.equals(traversable.getTraverseKey())) {
									return traversable;
								}
							} else if ((current.kindSet & 0x40000) != 0 && current instanceof DelegatingNode) {
								Modifier.Node delegate = ((DelegatingNode) current).delegate;
								// Example: delegates A, B and C all carry the bit. A becomes
								// current at count 1. At B the stack is made, A is pushed and
								// current cleared, then B and C are pushed. With count 3, the pop
								// below yields C first, then B, then A. With exactly one such
								// delegate, the continue goes straight to it without a stack.
								int count = 0;
								for (; delegate != null; delegate = delegate.child) {
									if ((delegate.kindSet & 0x40000) != 0) {
										if (++count == 1) {
											current = delegate;
										} else {
											if (stack == null) {
												stack = new MutableVector<>(new Modifier.Node[16]);
											}
											if (current != null) {
												stack.add(current);
												current = null;
											}
											stack.add(delegate);
										}
									}
								}
								if (count == 1) {
									continue;
								}
							}
							// Reached after a non-matching traversable, a node with no delegates
							// to open, or a multi-delegate expansion; the next pending delegate
							// comes from the stack.
							current = DelegatableNodes.pop(stack);
						}
					}
				}
			}
			// The upward walk restarts at the tail of the parent layout node's chain; with no
			// parent the loop ends.
			layoutNode = layoutNode.getParent();
			if (layoutNode != null) {
				NodeChain nodes = layoutNode.nodes;
				if (nodes != null) {
					node = nodes.tail;
					continue;
				}
			}
			node = null;
		}
		return null;
	}

	/**
	 * Finds the nearest ancestor that is the same kind of traversable: equal traverse keys by
	 * Intrinsics.areEqual and the exact same runtime class, so a subclass does not match. The
	 * argument is cast to Modifier.Node, so it must be one. The walk order is the same as in
	 * findAncestorByKey.
	 */
	public static final TraversableNode findNearestAncestor(TraversableNode traversableNode) {
		Modifier.Node self = ((Modifier.Node) traversableNode).node;
		if (!self.isAttached) {
			throw new IllegalStateException("visitAncestors called on an unattached node");
		}
		Modifier.Node node = self.parent;
		LayoutNode layoutNode = DelegatableNodes.requireLayoutNode(traversableNode);
		while (layoutNode != null) {
			if ((layoutNode.nodes.head.aggregateChildKindSet & 0x40000) != 0) {
				for (; node != null; node = node.parent) {
					if ((node.kindSet & 0x40000) != 0) {
						Modifier.Node current = node;
						MutableVector stack = null;
						while (current != null) {
							if (current instanceof TraversableNode) {
								TraversableNode other = (TraversableNode) current;
								if (Intrinsics.areEqual(traversableNode.getTraverseKey(), other.getTraverseKey()) && traversableNode.getClass() == other.getClass()) {
									return other;
								}
							} else if ((current.kindSet & 0x40000) != 0 && current instanceof DelegatingNode) {
								Modifier.Node delegate = ((DelegatingNode) current).delegate;
								int count = 0;
								for (; delegate != null; delegate = delegate.child) {
									if ((delegate.kindSet & 0x40000) != 0) {
										if (++count == 1) {
											current = delegate;
										} else {
											if (stack == null) {
												stack = new MutableVector<>(new Modifier.Node[16]);
											}
											if (current != null) {
												stack.add(current);
												current = null;
											}
											stack.add(delegate);
										}
									}
								}
								if (count == 1) {
									continue;
								}
							}
							current = DelegatableNodes.pop(stack);
						}
					}
				}
			}
			layoutNode = layoutNode.getParent();
			if (layoutNode != null) {
				NodeChain nodes = layoutNode.nodes;
				if (nodes != null) {
					node = nodes.tail;
					continue;
				}
			}
			node = null;
		}
		return null;
	}

	/**
	 * Calls visitor on each ancestor, nearest first, whose key equals this node's traverseKey and
	 * whose class is exactly TraversableModifierNode. The visitor's Boolean result decides the
	 * walk: false stops it, true goes on. Traversables that do not match never stop it.
	 */
	public static final void visitAncestors(TraversableModifierNode modifierNode, UnaryFunction visitor) {
		Modifier.Node self = modifierNode.node;
		if (!self.isAttached) {
			throw new IllegalStateException("visitAncestors called on an unattached node");
		}
		Modifier.Node node = self.parent;
		LayoutNode layoutNode = DelegatableNodes.requireLayoutNode(modifierNode);
		while (layoutNode != null) {
			if ((layoutNode.nodes.head.aggregateChildKindSet & 0x40000) != 0) {
				for (; node != null; node = node.parent) {
					if ((node.kindSet & 0x40000) != 0) {
						Modifier.Node current = node;
						MutableVector stack = null;
						while (current != null) {
							if (current instanceof TraversableNode) {
								TraversableNode traversable = (TraversableNode) current;
								boolean proceed = true;
								if (Intrinsics.areEqual(modifierNode.traverseKey, traversable.getTraverseKey()) && TraversableModifierNode.class == traversable.getClass()) {
									// A null return from the visitor would throw a
									// NullPointerException here when it is unboxed.
									proceed = (Boolean) visitor.invoke(traversable);
								}
								if (!proceed) {
									return;
								}
							} else if ((current.kindSet & 0x40000) != 0 && current instanceof DelegatingNode) {
								Modifier.Node delegate = ((DelegatingNode) current).delegate;
								int count = 0;
								for (; delegate != null; delegate = delegate.child) {
									if ((delegate.kindSet & 0x40000) != 0) {
										if (++count == 1) {
											current = delegate;
										} else {
											if (stack == null) {
												stack = new MutableVector<>(new Modifier.Node[16]);
											}
											if (current != null) {
												stack.add(current);
												current = null;
											}
											stack.add(delegate);
										}
									}
								}
								if (count == 1) {
									continue;
								}
							}
							current = DelegatableNodes.pop(stack);
						}
					}
				}
			}
			layoutNode = layoutNode.getParent();
			if (layoutNode != null) {
				NodeChain nodes = layoutNode.nodes;
				if (nodes != null) {
					node = nodes.tail;
					continue;
				}
			}
			node = null;
		}
	}

	/**
	 * Visits matching descendants, those with the same traverse key and exact class, depth-first;
	 * the visitor returns a TraversalAction. CancelTraversal ends the whole walk,
	 * SkipSubtreeAndContinueTraversal drops the rest of the current branch, and any other result
	 * continues. Traversables that do not match count as ContinueTraversal.
	 */
	public static final void visitSubtree(TraversableNode traversableNode, UnaryFunction visitor) {
		if (!traversableNode.getNode().isAttached) {
			Checks.illegalState("visitSubtreeIf called on an unattached node");
			throw null;
		}
		// branches is a LIFO work list, so removing its last entry makes the walk depth-first.
		// When the node has a child in its own chain, that child is the first branch; otherwise
		// the walk starts from what addChildren adds for the node.
		MutableVector branches = new MutableVector<>(new Modifier.Node[16]);
		Modifier.Node child = traversableNode.getNode().child;
		if (child == null) {
			DelegatableNodes.addChildren(branches, traversableNode.getNode());
		} else {
			branches.add(child);
		}
		branchLoop:
		while (branches.isNotEmpty()) {
			Modifier.Node branch = (Modifier.Node) branches.removeAt(branches.size - 1);
			if ((branch.aggregateChildKindSet & 0x40000) != 0) {
				for (Modifier.Node node = branch; node != null; node = node.child) {
					if ((node.kindSet & 0x40000) != 0) {
						MutableVector stack = null;
						Modifier.Node current = node;
						while (current != null) {
							if (current instanceof TraversableNode) {
								TraversableNode other = (TraversableNode) current;
								TraversalAction action;
								if (Intrinsics.areEqual(traversableNode.getTraverseKey(), other.getTraverseKey()) && traversableNode.getClass() == other.getClass()) {
									action = (TraversalAction) visitor.invoke(other);
								} else {
									action = TraversalAction.ContinueTraversal;
								}
								if (action == TraversalAction.CancelTraversal) {
									return;
								}
								if (action == TraversalAction.SkipSubtreeAndContinueTraversal) {
									// Jumping to the outer loop skips addChildren for this branch,
									// so nodes lower in this chain and the branch's children are
									// not visited.
									continue branchLoop;
								}
							} else if ((current.kindSet & 0x40000) != 0 && current instanceof DelegatingNode) {
								Modifier.Node delegate = ((DelegatingNode) current).delegate;
								int count = 0;
								for (; delegate != null; delegate = delegate.child) {
									if ((delegate.kindSet & 0x40000) != 0) {
										if (++count == 1) {
											current = delegate;
										} else {
											if (stack == null) {
												stack = new MutableVector<>(new Modifier.Node[16]);
											}
											if (current != null) {
												stack.add(current);
												current = null;
											}
											stack.add(delegate);
										}
									}
								}
								if (count == 1) {
									continue;
								}
							}
							current = DelegatableNodes.pop(stack);
						}
					}
				}
			}
			// Children are queued for every branch that was not skipped, whether or not its chain
			// had the bit.
			DelegatableNodes.addChildren(branches, branch);
		}
	}

}
