package driver.cab.com;

/**
 * Two separate binary search trees keyed on marks: one for "female" entries and one for everything
 * else.
 */
class BST {

    TreeNode treeNodeMale = null;
    TreeNode treeNodeFemale = null;

    class TreeNode {
        int marks;
        String gender;
        TreeNode left, right;

        public TreeNode(int marks, String gender) {
            this.marks = marks;
            this.gender = gender;
            left = right = null;

        }

        public int getMarks() {
            return marks;
        }

        public void setMarks(int marks) {
            this.marks = marks;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public TreeNode getLeft() {
            return left;
        }

        public void setLeft(TreeNode left) {
            this.left = left;
        }

        public TreeNode getRight() {
            return right;
        }

        public void setRight(TreeNode right) {
            this.right = right;
        }
    }

    void insert(int marks, String gender) {
        // Matching is case-insensitive. Any other value, such as "Male" or a typo, goes to the
        // male tree. A null gender throws NullPointerException.
        if (gender.equalsIgnoreCase("female")) {
            treeNodeFemale = insertRec(treeNodeFemale, marks, gender);
        } else {
            treeNodeMale = insertRec(treeNodeMale, marks, gender);
        }
    }

    TreeNode insertRec(TreeNode root, int marks, String gender) {

        if (root == null) {
            root = new TreeNode(marks, gender);
            return root;
        }

        // A mark equal to the node's is sent to neither side, so duplicates are silently dropped.
        if (marks < root.marks)
            root.left = insertRec(root.left, marks, gender);
        else if (marks > root.marks)
            root.right = insertRec(root.right, marks, gender);
        return root;
    }

    // MALE
    void inorderMale() {
        inorderRec(treeNodeMale);
    }

    // FEMALE
    void inorderFemale() {
        inorderRec(treeNodeFemale);
    }

    /**
     * In-order traversal prints marks in ascending order. For example, male inserts 5, 14, 3, 7,
     * 17, 100 print 3, 5, 7, 14, 17, 100.
     */
    void inorderRec(TreeNode root) {
        if (root != null) {
            inorderRec(root.left);
            System.out.println(root.marks);
            inorderRec(root.right);
        }
    }

    public static void main(String[] args) {

        BST tree = new BST();
        tree.insert(10, "Female");
        tree.insert(5, "Male");
        tree.insert(14, "Male");
        tree.insert(3, "Male");
        tree.insert(7, "Male");
        tree.insert(9, "Female");
        tree.insert(18, "Female");
        tree.insert(15, "Female");
        tree.insert(13, "Female");
        tree.insert(17, "Male");
        tree.insert(100, "Male");
        tree.inorderMale();
        tree.inorderFemale();

    }
}
