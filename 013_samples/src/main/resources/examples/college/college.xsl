<?xml version="1.0" encoding="UTF-8"?>
<!-- Renders the college's courses as an HTML table. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/college">
    <html><body>
      <h1><xsl:value-of select="@name"/></h1>
      <table border="1">
        <tr><th>Code</th><th>Title</th><th>Teacher</th><th>Credits</th></tr>
        <xsl:for-each select="course">
          <tr><td><xsl:value-of select="@code"/></td><td><xsl:value-of select="title"/></td>
              <td><xsl:value-of select="teacher"/></td><td><xsl:value-of select="@credits"/></td></tr>
        </xsl:for-each>
      </table>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
